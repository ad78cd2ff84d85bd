/*
 * Provides a RecyclerView adapter whose logic lives in a managed Mono peer. Loading the class
 * registers its type and five native callbacks, and constructing an instance activates the
 * matching managed object, with no arguments or with an activity. RecyclerView then calls the
 * count, view-type, id, create and bind methods, and each one returns the native result without
 * change. refList holds objects added by monodroidAddReference until monodroidClearReferences
 * clears them.
 */
package lanririx;

public class AttachmentsAdapter
	extends android.support.v7.widget.RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Every line pairs a native method name with its JNI signature and handler getter; "(I)I"
		// for getItemViewType means one int in, one int out.
		__md_methods = 
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroid/support/v7/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"n_onBindViewHolder:(Landroid/support/v7/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroid_support_v7_widget_RecyclerView_ViewHolder_IHandler\n" +
			"n_getItemId:(I)J:GetGetItemId_IHandler\n" +
			"n_getItemViewType:(I)I:GetGetItemViewType_IHandler\n" +
			"";
		mono.android.Runtime.register ("WoWonder.Activities.AddPost.Adapters.AttachmentsAdapter, Yarabook", AttachmentsAdapter.class, __md_methods);
	}


	public AttachmentsAdapter ()
	{
		super ();
		// Only the exact class activates here, so a subclass can activate its own managed type;
		// the empty signature selects the parameterless managed constructor.
		if (getClass () == AttachmentsAdapter.class)
			mono.android.TypeManager.Activate ("WoWonder.Activities.AddPost.Adapters.AttachmentsAdapter, Yarabook", "", this, new java.lang.Object[] {  });
	}


	public AttachmentsAdapter (android.app.Activity activity)
	{
		super ();
		// The signature string lists one managed parameter type per element of the argument array,
		// here just the activity.
		if (getClass () == AttachmentsAdapter.class)
			mono.android.TypeManager.Activate ("WoWonder.Activities.AddPost.Adapters.AttachmentsAdapter, Yarabook", "Android.App.Activity, Mono.Android", this, new java.lang.Object[] { activity });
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
		return n_onCreateViewHolder (parent, viewType);
	}

	private native android.support.v7.widget.RecyclerView.ViewHolder n_onCreateViewHolder (android.view.ViewGroup parent, int viewType);


	@Override
	public void onBindViewHolder (android.support.v7.widget.RecyclerView.ViewHolder holder, int position)
	{
		// The position comes from RecyclerView; the native side fills the holder that
		// onCreateViewHolder produced for this row's view type.
		n_onBindViewHolder (holder, position);
	}

	private native void n_onBindViewHolder (android.support.v7.widget.RecyclerView.ViewHolder holder, int position);


	@Override
	public long getItemId (int position)
	{
		// The id comes from the managed side for the given position.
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
	 * The list is created only on the first call and grows with each object added, duplicates
	 * included.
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
