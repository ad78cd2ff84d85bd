/*
 * Provides a RecyclerView adapter backed by a managed Mono peer. Class loading registers the type
 * and a five-entry method table, and each constructor then creates the managed instance with
 * either no arguments or the given activity. The count, view-type, id, create and bind callbacks
 * each forward unchanged to native methods implemented by that peer. Objects passed to
 * monodroidAddReference stay referenced in refList until monodroidClearReferences clears it.
 */
package lanririx;

public class AddPollAdapter
	extends android.support.v7.widget.RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Entries pair each native method with its JNI signature and handler getter; for example
		// "(I)J" for getItemId means one int in, one long out.
		__md_methods = 
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroid/support/v7/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"n_onBindViewHolder:(Landroid/support/v7/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroid_support_v7_widget_RecyclerView_ViewHolder_IHandler\n" +
			"n_getItemId:(I)J:GetGetItemId_IHandler\n" +
			"n_getItemViewType:(I)I:GetGetItemViewType_IHandler\n" +
			"";
		// The managed type name passed here must match the one used in the Activate calls below,
		// or the bindings and the activated instance refer to different types.
		mono.android.Runtime.register ("WoWonder.Activities.AddPost.Adapters.AddPollAdapter, Yarabook", AddPollAdapter.class, __md_methods);
	}


	public AddPollAdapter ()
	{
		super ();
		// The exact-class check keeps a subclass from activating this managed type; the empty
		// signature string selects the parameterless managed constructor.
		if (getClass () == AddPollAdapter.class)
			mono.android.TypeManager.Activate ("WoWonder.Activities.AddPost.Adapters.AddPollAdapter, Yarabook", "", this, new java.lang.Object[] {  });
	}


	public AddPollAdapter (android.app.Activity activity)
	{
		super ();
		// The activity is passed in the object array, and the signature string gives its managed
		// type in the same position.
		if (getClass () == AddPollAdapter.class)
			mono.android.TypeManager.Activate ("WoWonder.Activities.AddPost.Adapters.AddPollAdapter, Yarabook", "Android.App.Activity, Mono.Android", this, new java.lang.Object[] { activity });
	}


	@Override
	public int getItemCount ()
	{
		return n_getItemCount ();
	}

	private native int n_getItemCount ();


	@Override
	public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup parent, int viewType)
	{
		// The view type given here is whatever getItemViewType returned for the row being created.
		return n_onCreateViewHolder (parent, viewType);
	}

	private native android.support.v7.widget.RecyclerView.ViewHolder n_onCreateViewHolder (android.view.ViewGroup parent, int viewType);


	@Override
	public void onBindViewHolder (android.support.v7.widget.RecyclerView.ViewHolder holder, int position)
	{
		n_onBindViewHolder (holder, position);
	}

	private native void n_onBindViewHolder (android.support.v7.widget.RecyclerView.ViewHolder holder, int position);


	@Override
	public long getItemId (int position)
	{
		return n_getItemId (position);
	}

	private native long n_getItemId (int position);


	@Override
	public int getItemViewType (int position)
	{
		return n_getItemViewType (position);
	}

	private native int n_getItemViewType (int position);

	private java.util.ArrayList refList;
	/**
	 * Lazily creates the list, then keeps every added object, repeats included, until
	 * monodroidClearReferences runs.
	 */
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
