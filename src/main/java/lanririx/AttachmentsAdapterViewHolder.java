/*
 * Wraps one RecyclerView row view for a managed Mono peer; with an empty method table it forwards
 * no callbacks, and the constructor passes the item view on.
 */
package lanririx;

public class AttachmentsAdapterViewHolder
	extends android.support.v7.widget.RecyclerView.ViewHolder
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("WoWonder.Activities.AddPost.Adapters.AttachmentsAdapterViewHolder, Yarabook", AttachmentsAdapterViewHolder.class, __md_methods);
	}


	public AttachmentsAdapterViewHolder (android.view.View itemView)
	{
		super (itemView);
		// Subclasses skip activation here so that their own constructor activates their own
		// managed type instead.
		if (getClass () == AttachmentsAdapterViewHolder.class)
			mono.android.TypeManager.Activate ("WoWonder.Activities.AddPost.Adapters.AttachmentsAdapterViewHolder, Yarabook", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
