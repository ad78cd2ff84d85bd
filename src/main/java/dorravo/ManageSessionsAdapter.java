/*
 * Supplies a RecyclerView adapter whose behavior is implemented by a managed Mono peer type. The
 * static block registers the class and its method table with the Mono runtime, each constructor
 * activates the matching managed instance, and each adapter callback forwards straight to a native
 * method bound by that table. RecyclerView drives the flow: it asks for the item count and view
 * types, then calls onCreateViewHolder and onBindViewHolder, and each call returns exactly what
 * the managed side returns. The refList field keeps objects handed over through
 * monodroidAddReference reachable until monodroidClearReferences empties it.
 */
package dorravo;

public class ManageSessionsAdapter
	extends android.support.v7.widget.RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry has three colon-separated fields: the native method name,
		// its JNI signature, and the managed handler getter that supplies its implementation.
		__md_methods = 
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroid/support/v7/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"n_onBindViewHolder:(Landroid/support/v7/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroid_support_v7_widget_RecyclerView_ViewHolder_IHandler\n" +
			"n_getItemId:(I)J:GetGetItemId_IHandler\n" +
			"n_getItemViewType:(I)I:GetGetItemViewType_IHandler\n" +
			"";
		// This runs in the static initializer, so the native bindings exist before any constructor
		// or callback of this class can run.
		mono.android.Runtime.register ("WoWonder.Activities.SettingsPreferences.Adapters.ManageSessionsAdapter, Yarabook", ManageSessionsAdapter.class, __md_methods);
	}


	public ManageSessionsAdapter ()
	{
		super ();
		// Only an exact instance of this class activates here; a subclass skips this step so that
		// its own constructor can activate its own managed type. The empty signature string
		// selects the managed parameterless constructor.
		if (getClass () == ManageSessionsAdapter.class)
			mono.android.TypeManager.Activate ("WoWonder.Activities.SettingsPreferences.Adapters.ManageSessionsAdapter, Yarabook", "", this, new java.lang.Object[] {  });
	}


	public ManageSessionsAdapter (android.app.Activity activity)
	{
		super ();
		// The signature string names the managed type of the single argument, matched by position
		// to the object array that carries the activity.
		if (getClass () == ManageSessionsAdapter.class)
			mono.android.TypeManager.Activate ("WoWonder.Activities.SettingsPreferences.Adapters.ManageSessionsAdapter, Yarabook", "Android.App.Activity, Mono.Android", this, new java.lang.Object[] { activity });
	}


	@Override
	public int getItemCount ()
	{
		// RecyclerView uses this count to bound the positions it later passes to the binding, id
		// and view-type callbacks.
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
	 * Creates the list on first use and appends every object, duplicates included; entries leave
	 * only when monodroidClearReferences runs.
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
