/**
 * Build step, run by the JDK alone: writes the classes of each AAR in the folder args [0] (its
 * classes.jar) into the folder args [1], since Maven puts no AAR on a class path.
 */
public class UnpackAars
{
	public static void main (String[] args) throws java.io.IOException
	{
		for (java.io.File aar : new java.io.File (args [0]).listFiles ()) {
			try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile (aar);
					java.util.zip.ZipInputStream jar = new java.util.zip.ZipInputStream (zip.getInputStream (zip.getEntry ("classes.jar")))) {
				for (java.util.zip.ZipEntry entry; (entry = jar.getNextEntry ()) != null; ) {
					if (!entry.getName ().endsWith (".class"))
						continue;
					java.nio.file.Path out = java.nio.file.Path.of (args [1], entry.getName ());
					java.nio.file.Files.createDirectories (out.getParent ());
					// Copying from jar reads only the current entry; REPLACE_EXISTING lets a
					// rerun, or a later AAR holding a class of the same name, overwrite it.
					java.nio.file.Files.copy (jar, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}
