// Stand-in for the Mono for Android runtime (a host program that no registry serves in a form
// that runs on a JVM): creates the managed object of a peer from the managed class that the host
// handed in for that peer class.
package mono.android;

public class TypeManager
{
	/** The host's managed classes, keyed by the peer class whose managed type each one is. */
	public static final java.util.Map<java.lang.Class<?>, java.lang.Class<?>> managedClasses = new java.util.concurrent.ConcurrentHashMap<> ();

	// Mono.Android's bindings that the peers' signatures name, each the managed face of one Java type.
	static final java.util.Map<String, java.lang.Class<?>> bindings = java.util.Map.of (
		"Android.App.Activity", android.app.Activity.class,
		"Android.Views.View", android.view.View.class,
		"Android.Content.Context", android.content.Context.class,
		"Android.Util.IAttributeSet", android.util.AttributeSet.class,
		"System.Int32", int.class);

	/**
	 * Creates the managed object of instance through the constructor whose parameter types signature
	 * lists, ":"-separated and assembly-qualified, and calls it with args.
	 */
	public static void Activate (String typeName, String signature, java.lang.Object instance, java.lang.Object[] args)
	{
		java.lang.Class<?> managed = managedClasses.get (Runtime.peerClasses.get (typeName));
		if (managed == null)
			throw new IllegalStateException ("no managed class for " + typeName);
		// Only the five names in bindings resolve in this stub, whereas Mono for Android resolves
		// any assembly-qualified type name.
		java.lang.Class<?>[] types = signature.isEmpty () ? new java.lang.Class<?>[0] : java.util.Arrays.stream (signature.split (":"))
			.map (type -> bindings.get (type.substring (0, type.indexOf (','))))
			.toArray (java.lang.Class<?>[]::new);
		try {
			java.lang.reflect.Constructor<?> constructor = managed.getConstructor (types);
			constructor.setAccessible (true);
			Runtime.managedObjects.put (instance, constructor.newInstance (args));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException ("activation of " + typeName + " failed", e);
		}
	}
}
