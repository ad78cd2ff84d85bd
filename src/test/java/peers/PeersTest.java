package peers;

/**
 * Runs each peer as Android runs it, under Robolectric, with managed classes that the test hands
 * in to the stand-in runtime.
 */
@org.junit.runner.RunWith (org.robolectric.RobolectricTestRunner.class)
public class PeersTest
{
	/** Every call that reached a managed object, in order. */
	static final java.util.List<java.util.List<java.lang.Object>> calls = new java.util.ArrayList<> ();

	public static class ManagedTab
	{
		android.widget.TextView view;

		public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle bundle)
		{
			calls.add (java.util.Arrays.asList ("onCreateView", inflater, container, bundle));
			view = new android.widget.TextView (inflater.getContext ());
			view.setText ("managed tab");
			return view;
		}

		public void onLowMemory ()
		{
			view.setText ("low memory");
		}
	}

	public static class ManagedHolder
	{
		public ManagedHolder (android.view.View row)
		{
			row.setTag (this);
		}
	}

	public abstract static class ManagedAdapter
	{
		final android.app.Activity activity;

		ManagedAdapter (android.app.Activity activity)
		{
			this.activity = activity;
		}

		abstract android.support.v7.widget.RecyclerView.ViewHolder holder (android.view.View row);

		public int getItemCount ()
		{
			return 3;
		}

		public int getItemViewType (int position)
		{
			return position % 2;
		}

		public long getItemId (int position)
		{
			return 100L + position;
		}

		public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup parent, int viewType)
		{
			return holder (new android.widget.TextView (activity));
		}

		public void onBindViewHolder (android.support.v7.widget.RecyclerView.ViewHolder holder, int position)
		{
			((android.widget.TextView) holder.itemView).setText ("row " + position);
		}
	}

	public static class ManagedSessions extends ManagedAdapter
	{
		public ManagedSessions (android.app.Activity activity)
		{
			super (activity);
		}

		android.support.v7.widget.RecyclerView.ViewHolder holder (android.view.View row)
		{
			return new dorravo.ManageSessionsAdapterViewHolder (row);
		}
	}

	public static class ManagedPoll extends ManagedAdapter
	{
		public ManagedPoll (android.app.Activity activity)
		{
			super (activity);
		}

		android.support.v7.widget.RecyclerView.ViewHolder holder (android.view.View row)
		{
			return new lanririx.AddPollAdapterViewHolder (row);
		}
	}

	public static class ManagedAttachments extends ManagedAdapter
	{
		public ManagedAttachments (android.app.Activity activity)
		{
			super (activity);
		}

		android.support.v7.widget.RecyclerView.ViewHolder holder (android.view.View row)
		{
			return new lanririx.AttachmentsAdapterViewHolder (row);
		}
	}

	public static class ManagedWidget
	{
		public ManagedWidget (android.content.Context context)
		{
			calls.add (java.util.List.of (context));
		}

		public ManagedWidget (android.content.Context context, android.util.AttributeSet attrs)
		{
			calls.add (java.util.List.of (context, attrs));
		}

		public ManagedWidget (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
		{
			calls.add (java.util.List.of (context, attrs, defStyleAttr));
		}

		public ManagedWidget (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
		{
			calls.add (java.util.List.of (context, attrs, defStyleAttr, defStyleRes));
		}

		public void onSizeChanged (int width, int height, int oldWidth, int oldHeight)
		{
			calls.add (java.util.List.of ("onSizeChanged", width, height, oldWidth, oldHeight));
		}

		public void dispatchSetPressed (boolean pressed)
		{
			calls.add (java.util.List.of ("dispatchSetPressed", pressed));
		}

		public void onDraw (android.graphics.Canvas canvas)
		{
			calls.add (java.util.List.of ("onDraw", canvas));
		}
	}

	static final java.util.List<java.lang.Class<? extends android.support.v4.app.Fragment>> searchTabs = java.util.List.of (
		alvotra.SearchUserFragment.class, alvotra.SearchPagesFragment.class, alvotra.SearchGroupsFragment.class);
	static final java.util.List<java.lang.Class<? extends android.support.v4.app.Fragment>> reactionTabs = java.util.List.of (
		postdata.LikeReactionFragment.class, postdata.LoveReactionFragment.class, postdata.HahaReactionFragment.class,
		postdata.WowReactionFragment.class, postdata.SadReactionFragment.class, postdata.AngryReactionFragment.class);

	android.support.v4.app.FragmentActivity activity;

	@org.junit.Before
	public void handInManagedClasses ()
	{
		java.util.Map<java.lang.Class<?>, java.lang.Class<?>> managed = mono.android.TypeManager.managedClasses;
		searchTabs.forEach (tab -> managed.put (tab, ManagedTab.class));
		reactionTabs.forEach (tab -> managed.put (tab, ManagedTab.class));
		managed.put (dorravo.ManageSessionsAdapter.class, ManagedSessions.class);
		managed.put (lanririx.AddPollAdapter.class, ManagedPoll.class);
		managed.put (lanririx.AttachmentsAdapter.class, ManagedAttachments.class);
		managed.put (dorravo.ManageSessionsAdapterViewHolder.class, ManagedHolder.class);
		managed.put (lanririx.AddPollAdapterViewHolder.class, ManagedHolder.class);
		managed.put (lanririx.AttachmentsAdapterViewHolder.class, ManagedHolder.class);
		managed.put (lantatix.CircleButton.class, ManagedWidget.class);
		managed.put (lantatix.ReactButton.class, ManagedWidget.class);
		calls.clear ();
		activity = org.robolectric.Robolectric.buildActivity (android.support.v4.app.FragmentActivity.class).setup ().get ();
	}

	static void idle ()
	{
		org.robolectric.shadows.ShadowLooper.idleMainLooper ();
	}

	void assertTabsShowManagedViews (java.util.List<java.lang.Class<? extends android.support.v4.app.Fragment>> tabs) throws Exception
	{
		android.view.ViewGroup content = activity.findViewById (android.R.id.content);
		for (java.lang.Class<? extends android.support.v4.app.Fragment> tab : tabs) {
			calls.clear ();
			android.support.v4.app.Fragment fragment = tab.getConstructor ().newInstance ();
			activity.getSupportFragmentManager ().beginTransaction ().add (android.R.id.content, fragment).commitNow ();
			org.junit.Assert.assertSame (content, calls.get (0).get (2));
			org.junit.Assert.assertTrue (calls.get (0).get (1) instanceof android.view.LayoutInflater);
			org.junit.Assert.assertNull (calls.get (0).get (3));
			android.widget.TextView view = (android.widget.TextView) fragment.getView ();
			org.junit.Assert.assertSame (content, view.getParent ());
			org.junit.Assert.assertTrue (view.isShown ());
			activity.onLowMemory ();
			org.junit.Assert.assertEquals ("low memory", view.getText ().toString ());
		}
	}

	@org.junit.Test
	public void searchTabsShowTheirManagedViews () throws Exception
	{
		assertTabsShowManagedViews (searchTabs);
	}

	@org.junit.Test
	public void reactionTabsShowTheirManagedViews () throws Exception
	{
		assertTabsShowManagedViews (reactionTabs);
	}

	void assertListShowsManagedRows (android.support.v7.widget.RecyclerView.Adapter adapter, java.lang.Class<?> holderClass)
	{
		android.support.v7.widget.RecyclerView list = new android.support.v7.widget.RecyclerView (activity);
		list.setLayoutManager (new android.support.v7.widget.LinearLayoutManager (activity));
		adapter.setHasStableIds (true);
		list.setAdapter (adapter);
		activity.setContentView (list);
		idle ();
		org.junit.Assert.assertEquals (3, list.getChildCount ());
		for (int position = 0; position < 3; position++) {
			android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition (position);
			org.junit.Assert.assertSame (holderClass, holder.getClass ());
			org.junit.Assert.assertTrue (holder.itemView.getTag () instanceof ManagedHolder);
			org.junit.Assert.assertEquals (position % 2, holder.getItemViewType ());
			org.junit.Assert.assertEquals (100L + position, holder.getItemId ());
			org.junit.Assert.assertEquals ("row " + position, ((android.widget.TextView) holder.itemView).getText ().toString ());
			org.junit.Assert.assertTrue (holder.itemView.isShown ());
		}
	}

	@org.junit.Test
	public void sessionsListShowsManagedRows ()
	{
		assertListShowsManagedRows (new dorravo.ManageSessionsAdapter (activity), dorravo.ManageSessionsAdapterViewHolder.class);
	}

	@org.junit.Test
	public void pollAnswersListShowsManagedRows ()
	{
		assertListShowsManagedRows (new lanririx.AddPollAdapter (activity), lanririx.AddPollAdapterViewHolder.class);
	}

	@org.junit.Test
	public void attachmentsListShowsManagedRows ()
	{
		assertListShowsManagedRows (new lanririx.AttachmentsAdapter (activity), lanririx.AttachmentsAdapterViewHolder.class);
	}

	java.util.List<java.util.List<java.lang.Object>> activations (android.util.AttributeSet attrs)
	{
		return java.util.List.of (java.util.List.of (activity), java.util.List.of (activity, attrs),
			java.util.List.of (activity, attrs, android.R.attr.buttonStyle),
			java.util.List.of (activity, attrs, android.R.attr.buttonStyle, android.R.style.Widget_Button));
	}

	@org.junit.Test
	public void circleButtonActivatesAndForwardsLayoutPressAndDraw ()
	{
		android.util.AttributeSet attrs = org.robolectric.Robolectric.buildAttributeSet ().build ();
		new lantatix.CircleButton (activity);
		new lantatix.CircleButton (activity, attrs);
		new lantatix.CircleButton (activity, attrs, android.R.attr.buttonStyle);
		new lantatix.CircleButton (activity, attrs, android.R.attr.buttonStyle, android.R.style.Widget_Button);
		org.junit.Assert.assertEquals (activations (attrs), calls);
		lantatix.CircleButton button = new lantatix.CircleButton (activity);
		activity.setContentView (button, new android.view.ViewGroup.LayoutParams (40, 30));
		idle ();
		button.setPressed (true);
		android.graphics.Canvas canvas = new android.graphics.Canvas ();
		button.draw (canvas);
		org.junit.Assert.assertTrue (calls.contains (java.util.List.of ("onSizeChanged", 40, 30, 0, 0)));
		org.junit.Assert.assertTrue (calls.contains (java.util.List.of ("dispatchSetPressed", true)));
		org.junit.Assert.assertTrue (calls.contains (java.util.List.of ("onDraw", canvas)));
	}

	@org.junit.Test
	public void reactButtonActivatesWithEachConstructorsArguments ()
	{
		android.util.AttributeSet attrs = org.robolectric.Robolectric.buildAttributeSet ().build ();
		new lantatix.ReactButton (activity);
		new lantatix.ReactButton (activity, attrs);
		new lantatix.ReactButton (activity, attrs, android.R.attr.buttonStyle);
		new lantatix.ReactButton (activity, attrs, android.R.attr.buttonStyle, android.R.style.Widget_Button);
		org.junit.Assert.assertEquals (activations (attrs), calls);
	}

	@org.junit.Test
	public void javaSubclassOfPeerDoesNotActivateManagedType ()
	{
		new lantatix.ReactButton (activity) { };
		org.junit.Assert.assertEquals (java.util.List.of (), calls);
	}

	static java.lang.ref.WeakReference<java.lang.Object> addReference (mono.android.IGCUserPeer peer)
	{
		java.lang.Object obj = new java.lang.Object ();
		peer.monodroidAddReference (obj);
		return new java.lang.ref.WeakReference<> (obj);
	}

	@org.junit.Test
	public void peersKeepAddedReferencesUntilCleared () throws Exception
	{
		java.util.List<mono.android.IGCUserPeer> peers = new java.util.ArrayList<> ();
		for (java.lang.Class<?> tab : searchTabs)
			peers.add ((mono.android.IGCUserPeer) tab.getConstructor ().newInstance ());
		for (java.lang.Class<?> tab : reactionTabs)
			peers.add ((mono.android.IGCUserPeer) tab.getConstructor ().newInstance ());
		android.view.View row = new android.view.View (activity);
		java.util.Collections.addAll (peers, new dorravo.ManageSessionsAdapter (activity), new lanririx.AddPollAdapter (activity),
			new lanririx.AttachmentsAdapter (activity), new dorravo.ManageSessionsAdapterViewHolder (row),
			new lanririx.AddPollAdapterViewHolder (row), new lanririx.AttachmentsAdapterViewHolder (row),
			new lantatix.CircleButton (activity), new lantatix.ReactButton (activity));
		java.util.List<java.lang.ref.WeakReference<java.lang.Object>> added = new java.util.ArrayList<> ();
		for (mono.android.IGCUserPeer peer : peers) {
			// Clearing before any add does nothing.
			peer.monodroidClearReferences ();
			added.add (addReference (peer));
		}
		System.gc ();
		for (java.lang.ref.WeakReference<java.lang.Object> reference : added)
			org.junit.Assert.assertNotNull (reference.get ());
		peers.forEach (mono.android.IGCUserPeer::monodroidClearReferences);
		for (int i = 0; i < 10 && added.stream ().anyMatch (reference -> reference.get () != null); i++)
			System.gc ();
		for (java.lang.ref.WeakReference<java.lang.Object> reference : added)
			org.junit.Assert.assertNull (reference.get ());
		java.lang.ref.Reference.reachabilityFence (peers);
	}
}
