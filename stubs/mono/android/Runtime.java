// Stand-in for the Mono for Android runtime (a host program that no registry serves in a form
// that runs on a JVM): binds each native method of a peer class, through the small JNI library
// stubs/monodroid.c, to a dispatcher that calls the method of the same name, without its "n_",
// on the managed object that TypeManager.Activate made for the peer.
package mono.android;

public class Runtime
{
	static final java.util.Map<String, java.lang.Class<?>> peerClasses = new java.util.concurrent.ConcurrentHashMap<> ();
	static final java.util.Map<java.lang.Object, java.lang.Object> managedObjects = java.util.Collections.synchronizedMap (new java.util.WeakHashMap<> ());
	static final java.lang.StackWalker walker = java.lang.StackWalker.getInstance (java.lang.StackWalker.Option.RETAIN_CLASS_REFERENCE);

	// A JNI library loads into one class loader only, so each class loader loads its own copy.
	static {
		try (java.io.InputStream in = Runtime.class.getResourceAsStream ("libmonodroid.so")) {
			java.io.File copy = java.io.File.createTempFile ("monodroid", ".so");
			copy.deleteOnExit ();
			java.nio.file.Files.copy (in, copy.toPath (), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			System.load (copy.getPath ());
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException (e);
		}
	}

	/**
	 * Reads the method table (lines "name:JNI signature:handler", each ended by a newline) and binds
	 * each listed native method of nativeClass; one that matches no native declaration throws
	 * NoSuchMethodError.
	 */
	public static void register (String managedType, java.lang.Class<?> nativeClass, String methods)
	{
		peerClasses.put (managedType, nativeClass);
		for (String line : methods.split ("\n")) {
			if (line.isEmpty ())
				continue;
			// This stub ignores the handler field, entry [2], and calls the managed method by
			// name, whereas Mono for Android uses the handler to find the callback.
			String[] entry = line.split (":", 3);
			// The trampoline is chosen by the signature's shape: each reference type stands as "L".
			bind (nativeClass, entry [0], entry [1], entry [1].replaceAll ("\\[*L[^;]*;|\\[+.", "L"));
		}
	}

	private static native void bind (java.lang.Class<?> nativeClass, String name, String signature, String shape);

	// Called by every trampoline, with the primitive arguments boxed; the native method that was
	// called is the first native frame on the stack.
	static java.lang.Object dispatch (java.lang.Object peer, java.lang.Object[] args) throws Throwable
	{
		java.lang.StackWalker.StackFrame called = walker.walk (frames -> frames.filter (java.lang.StackWalker.StackFrame::isNativeMethod).findFirst ().get ());
		java.lang.Object managed = managedObjects.get (peer);
		if (managed == null)
			throw new IllegalStateException ("no managed object for " + peer.getClass ().getName ());
		java.lang.reflect.Method method = managed.getClass ().getMethod (called.getMethodName ().substring (2), called.getMethodType ().parameterArray ());
		method.setAccessible (true);
		try {
			return method.invoke (managed, args);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw e.getCause ();
		}
	}
}
