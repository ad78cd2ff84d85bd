/*
 * Wraps a single RecyclerView row view for a managed Mono peer; the empty method table means it
 * adds no callbacks, and the constructor hands the item view to the peer.
 */
package lanririx;

public class AddPollAdapterViewHolder
	extends android.support.v7.widget.RecyclerView.ViewHolder
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("WoWonder.Activities.AddPost.Adapters.AddPollAdapterViewHolder, Yarabook", AddPollAdapterViewHolder.class, __md_methods);
	}


	public AddPollAdapterViewHolder (android.view.View itemView)
	{
		super (itemView);
		// Subclasses skip this step so that their own constructor activates their own managed
		// type.
		if (getClass () == AddPollAdapterViewHolder.class)
			mono.android.TypeManager.Activate ("WoWonder.Activities.AddPost.Adapters.AddPollAdapterViewHolder, Yarabook", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
