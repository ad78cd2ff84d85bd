// Stand-in for the Mono for Android runtime (a host program that no registry serves in a form
// that runs on a JVM): the interface by which the runtime keeps Java objects reachable from a peer.
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference (java.lang.Object obj);
	void monodroidClearReferences ();
}
