/*
 * Java peer of a managed fragment: class loading binds two native methods to managed handlers, the
 * constructor activates the matching managed object, and onCreateView and onLowMemory hand their
 * calls to those natives, while refList pins Java objects for the managed side.
 */
package alvotra;

public class SearchPagesFragment
	extends android.support.v4.app.Fragment
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the native method bindings with the Mono runtime
	static {
		// Entries take the form native name, JNI signature, handler getter, each ended by a
		// newline.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onLowMemory:()V:GetOnLowMemoryHandler\n" +
			"";
		// Runs once at class initialisation, before any constructor, so the natives are bound
		// before the framework can call onCreateView.
		mono.android.Runtime.register ("WoWonder.Activities.Search.Fragment.SearchPagesFragment, Yarabook", SearchPagesFragment.class, __md_methods);
	}


	public SearchPagesFragment ()
	{
		super ();
		// Only activate the managed peer when not constructed as a subclass
		if (getClass () == SearchPagesFragment.class)
			mono.android.TypeManager.Activate ("WoWonder.Activities.Search.Fragment.SearchPagesFragment, Yarabook", "", this, new java.lang.Object[] {  });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup group, android.os.Bundle bundle)
	{
		return n_onCreateView (inflater, group, bundle);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup group, android.os.Bundle bundle);


	@Override
	public void onLowMemory ()
	{
		n_onLowMemory ();
	}

	private native void n_onLowMemory ();

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// The null check covers a peer that never received a reference; clearing keeps the list
		// for reuse.
		if (refList != null)
			refList.clear ();
	}
}
