/*
 * Checks each peer class against the managed classes from PeersExample.handIn: the tabs, the three
 * lists, the buttons' constructors and callbacks, that an anonymous subclass of a peer makes no
 * managed object, and that peers drop added references once cleared. Each test starts from a fresh
 * resumed FragmentActivity and an empty calls list, which the managed classes fill as they are
 * built and called. Assertions then read that list by index, by equality or by content.
 */
package peers;

/**
 * Runs each peer as Android runs it, under Robolectric, with the managed classes that the example
 * host hands in to the stand-in runtime.
 */
@org.junit.runner.RunWith (org.robolectric.RobolectricTestRunner.class)
public class PeersTest
{
	// The same list object as PeersExample.calls: static and shared by every test, hence the clear
	// before each.
	static final java.util.List<java.util.List<java.lang.Object>> calls = PeersExample.calls;

	android.support.v4.app.FragmentActivity activity;

	@org.junit.Before
	public void handInManagedClasses ()
	{
		PeersExample.handIn ();
		// Cleared after handIn and before the activity exists, so the records come only from the
		// test's own peers.
		calls.clear ();
		activity = org.robolectric.Robolectric.buildActivity (android.support.v4.app.FragmentActivity.class).setup ().get ();
	}

	void assertTabsShowManagedViews (java.util.List<java.lang.Class<? extends android.support.v4.app.Fragment>> tabs)
	{
		android.view.ViewGroup content = activity.findViewById (android.R.id.content);
		for (java.lang.Class<? extends android.support.v4.app.Fragment> tab : tabs) {
			// Cleared per tab so that index 0 is this tab's onCreateView record; earlier tabs stay
			// added to the same container.
			calls.clear ();
			android.support.v4.app.Fragment fragment = PeersExample.newInstance (tab);
			activity.getSupportFragmentManager ().beginTransaction ().add (android.R.id.content, fragment).commitNow ();
			// Indices follow Tab's record: 1 inflater, 2 container, 3 bundle; the container is the
			// content view that the transaction named, and no state was saved.
			org.junit.Assert.assertTrue (calls.get (0).get (1) instanceof android.view.LayoutInflater);
			org.junit.Assert.assertSame (content, calls.get (0).get (2));
			org.junit.Assert.assertNull (calls.get (0).get (3));
			android.widget.TextView view = (android.widget.TextView) fragment.getView ();
			org.junit.Assert.assertEquals ("managed tab", view.getText ().toString ());
			org.junit.Assert.assertSame (content, view.getParent ());
			org.junit.Assert.assertTrue (view.isShown ());
			// Reaches every added fragment, earlier ones included, but only this tab's view is
			// checked.
			activity.onLowMemory ();
			org.junit.Assert.assertEquals ("managed tab, low on memory", view.getText ().toString ());
		}
	}

	@org.junit.Test
	public void searchTabsShowTheirManagedViews ()
	{
		assertTabsShowManagedViews (PeersExample.searchTabs);
	}

	@org.junit.Test
	public void reactionTabsShowTheirManagedViews ()
	{
		assertTabsShowManagedViews (PeersExample.reactionTabs);
	}

	void assertListShowsManagedRows (android.support.v7.widget.RecyclerView.Adapter adapter, java.lang.Class<?> holderClass, String... rows)
	{
		android.support.v7.widget.RecyclerView list = PeersExample.list (activity, adapter);
		activity.setContentView (list);
		// Layout has to run before any row exists; the count check expects all rows to be laid out
		// at once.
		org.robolectric.shadows.ShadowLooper.idleMainLooper ();
		org.junit.Assert.assertEquals (rows.length, list.getChildCount ());
		for (int position = 0; position < rows.length; position++) {
			android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition (position);
			// assertSame on the class, so a subclass of the peer holder would fail.
			org.junit.Assert.assertSame (holderClass, holder.getClass ());
			org.junit.Assert.assertTrue (holder.itemView.getTag () instanceof PeersExample.Holder);
			// For example "laptop" at position 1 must have view type 1 and the id
			// "laptop".hashCode(), widened to long.
			org.junit.Assert.assertEquals (position % 2, holder.getItemViewType ());
			org.junit.Assert.assertEquals (rows [position].hashCode (), holder.getItemId ());
			org.junit.Assert.assertEquals (rows [position], ((android.widget.TextView) holder.itemView).getText ().toString ());
			org.junit.Assert.assertTrue (holder.itemView.isShown ());
		}
	}

	@org.junit.Test
	public void sessionsListShowsManagedRows ()
	{
		assertListShowsManagedRows (new dorravo.ManageSessionsAdapter (activity), dorravo.ManageSessionsAdapterViewHolder.class, "phone", "laptop", "tablet");
	}

	@org.junit.Test
	public void pollAnswersListShowsManagedRows ()
	{
		assertListShowsManagedRows (new lanririx.AddPollAdapter (activity), lanririx.AddPollAdapterViewHolder.class, "yes", "no", "maybe");
	}

	@org.junit.Test
	public void attachmentsListShowsManagedRows ()
	{
		assertListShowsManagedRows (new lanririx.AttachmentsAdapter (activity), lanririx.AttachmentsAdapterViewHolder.class, "photo.jpg", "clip.mp4", "notes.txt");
	}

	/** Calls each of the four view constructors, as code and layout inflation do. */
	void assertEachConstructorActivates (java.lang.Class<? extends android.view.View> widget) throws ReflectiveOperationException
	{
		// Non-null, because React records its arguments with List.of.
		android.util.AttributeSet attrs = org.robolectric.Robolectric.buildAttributeSet ().build ();
		java.util.List<java.util.List<java.lang.Object>> arguments = java.util.List.of (java.util.List.of (activity), java.util.List.of (activity, attrs),
			java.util.List.of (activity, attrs, android.R.attr.buttonStyle),
			java.util.List.of (activity, attrs, android.R.attr.buttonStyle, android.R.style.Widget_Button));
		java.lang.Class<?>[] types = { android.content.Context.class, android.util.AttributeSet.class, int.class, int.class };
		for (java.util.List<java.lang.Object> args : arguments)
			widget.getConstructor (java.util.Arrays.copyOf (types, args.size ())).newInstance (args.toArray ());
		// Equality needs exactly one record per constructor, in call order, so calls must be empty
		// on entry; the int arguments compare as boxed Integers.
		org.junit.Assert.assertEquals (arguments, calls);
	}

	@org.junit.Test
	public void circleButtonActivatesAndForwardsLayoutPressAndDraw () throws ReflectiveOperationException
	{
		assertEachConstructorActivates (lantatix.CircleButton.class);
		lantatix.CircleButton button = new lantatix.CircleButton (activity);
		// A 40 by 30 size gives onSizeChanged(40, 30, 0, 0) on the first layout, which
		// idleMainLooper brings about.
		activity.setContentView (button, new android.view.ViewGroup.LayoutParams (40, 30));
		org.robolectric.shadows.ShadowLooper.idleMainLooper ();
		button.setPressed (true);
		// A canvas without a bitmap is enough; the check is that onDraw received this very object.
		android.graphics.Canvas canvas = new android.graphics.Canvas ();
		button.draw (canvas);
		// contains rather than an index, since the constructor records from above and the new
		// button's own come first.
		org.junit.Assert.assertTrue (calls.contains (java.util.List.of ("onSizeChanged", 40, 30, 0, 0)));
		org.junit.Assert.assertTrue (calls.contains (java.util.List.of ("dispatchSetPressed", true)));
		org.junit.Assert.assertTrue (calls.contains (java.util.List.of ("onDraw", canvas)));
	}

	@org.junit.Test
	public void reactButtonActivatesWithEachConstructorsArguments () throws ReflectiveOperationException
	{
		assertEachConstructorActivates (lantatix.ReactButton.class);
	}

	@org.junit.Test
	public void javaSubclassOfPeerDoesNotActivateManagedType ()
	{
		// The subclass is expected to run the peer constructor without creating a managed React,
		// so calls stays empty.
		new lantatix.ReactButton (activity) { };
		org.junit.Assert.assertEquals (java.util.List.of (), calls);
	}

	// The only strong reference to obj ends when this method returns, so the peer alone can keep
	// it reachable.
	static java.lang.ref.WeakReference<java.lang.Object> addReference (mono.android.IGCUserPeer peer)
	{
		java.lang.Object obj = new java.lang.Object ();
		peer.monodroidAddReference (obj);
		return new java.lang.ref.WeakReference<> (obj);
	}

	@org.junit.Test
	public void peersKeepAddedReferencesUntilCleared ()
	{
		java.util.List<mono.android.IGCUserPeer> peers = new java.util.ArrayList<> ();
		// The cast requires every tab class to implement IGCUserPeer.
		PeersExample.allTabs.forEach (tab -> peers.add ((mono.android.IGCUserPeer) PeersExample.newInstance (tab)));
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
		// Each object must survive this collection because its peer still holds it.
		System.gc ();
		for (java.lang.ref.WeakReference<java.lang.Object> reference : added)
			org.junit.Assert.assertNotNull (reference.get ());
		peers.forEach (mono.android.IGCUserPeer::monodroidClearReferences);
		// System.gc is only a request, so up to ten rounds run before asserting that all are gone.
		for (int i = 0; i < 10 && added.stream ().anyMatch (reference -> reference.get () != null); i++)
			System.gc ();
		for (java.lang.ref.WeakReference<java.lang.Object> reference : added)
			org.junit.Assert.assertNull (reference.get ());
		// Keeps the peers reachable until here; otherwise they, and the objects they hold, could
		// be collected before the non-null checks.
		java.lang.ref.Reference.reachabilityFence (peers);
	}
}
