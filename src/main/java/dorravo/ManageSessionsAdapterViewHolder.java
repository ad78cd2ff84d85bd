/*
 * Holds one RecyclerView row view for a managed Mono peer. Its method table is empty, so no Java
 * method here calls native code, and the constructor passes the item view as the peer's only
 * argument.
 */
package dorravo;

public class ManageSessionsAdapterViewHolder
	extends android.support.v7.widget.RecyclerView.ViewHolder
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("WoWonder.Activities.SettingsPreferences.Adapters.ManageSessionsAdapterViewHolder, Yarabook", ManageSessionsAdapterViewHolder.class, __md_methods);
	}


	public ManageSessionsAdapterViewHolder (android.view.View itemView)
	{
		super (itemView);
		// A subclass skips this activation so that its own constructor can activate its own
		// managed type instead.
		if (getClass () == ManageSessionsAdapterViewHolder.class)
			mono.android.TypeManager.Activate ("WoWonder.Activities.SettingsPreferences.Adapters.ManageSessionsAdapterViewHolder, Yarabook", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
	}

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
		if (refList != null)
			refList.clear ();
	}
}
