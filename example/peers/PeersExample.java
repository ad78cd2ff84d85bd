/*
 * Fills TypeManager.managedClasses so that each peer class is backed by one of the managed classes
 * here, then builds one scrolling FragmentActivity screen with every tab fragment, three
 * RecyclerView lists and the two buttons, and prints what each shows. The managed classes record
 * what they receive in calls, which PeersTest also reads. handIn must run before any peer is
 * constructed, since TypeManager.Activate throws when it finds no managed class. Tab backs every
 * fragment, the Items subclasses back the adapters, Holder backs the view holders, and Circle and
 * React back the buttons.
 */
package peers;

/**
 * Example host: hands the stand-in runtime plain managed classes, then, run by Robolectric, hosts
 * every peer class on one FragmentActivity and prints what Android shows. Start it with
 * mvn -B test -Dtest=PeersExample
 */
@org.junit.runner.RunWith (org.robolectric.RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode (org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PeersExample
{
	/** What the managed objects were handed, in order. */
	public static final java.util.List<java.util.List<java.lang.Object>> calls = new java.util.ArrayList<> ();

	// Tab order sets both the order of the containers on screen and of the printed lines; allTabs
	// holds the search tabs first, then the reaction tabs, nine in all.
	static final java.util.List<java.lang.Class<? extends android.support.v4.app.Fragment>> searchTabs = java.util.List.of (
		alvotra.SearchUserFragment.class, alvotra.SearchPagesFragment.class, alvotra.SearchGroupsFragment.class);
	static final java.util.List<java.lang.Class<? extends android.support.v4.app.Fragment>> reactionTabs = java.util.List.of (
		postdata.LikeReactionFragment.class, postdata.LoveReactionFragment.class, postdata.HahaReactionFragment.class,
		postdata.WowReactionFragment.class, postdata.SadReactionFragment.class, postdata.AngryReactionFragment.class);
	static final java.util.List<java.lang.Class<? extends android.support.v4.app.Fragment>> allTabs = java.util.stream.Stream.concat (
		searchTabs.stream (), reactionTabs.stream ()).collect (java.util.stream.Collectors.toList ());

	/** A tab whose view is a text of its own. */
	public static class Tab
	{
		/**
		 * Set only by onCreateView, so onLowMemory needs the view to have been created first.
		 */
		android.widget.TextView view;

		/**
		 * Returns a fresh TextView on the inflater's context without attaching it to container;
		 * the fragment manager adds the returned view itself.
		 */
		public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle bundle)
		{
			// Arrays.asList rather than List.of, because the bundle is null when there is no saved
			// state and List.of rejects null elements; PeersTest reads the inflater, container and
			// bundle at indices 1 to 3.
			calls.add (java.util.Arrays.asList ("onCreateView", inflater, container, bundle));
			view = new android.widget.TextView (inflater.getContext ());
			view.setText ("managed tab");
			return view;
		}

		/**
		 * Changes the text in place, which is what both run and PeersTest read back after
		 * activity.onLowMemory.
		 */
		public void onLowMemory ()
		{
			view.setText ("managed tab, low on memory");
		}
	}

	public static class Holder
	{
		public Holder (android.view.View row)
		{
			// The tag lets a test see that building a peer view holder reached this managed
			// object: the row's tag is then a Holder.
			row.setTag (this);
		}
	}

	/** A list over a few items, one text row each; odd rows are of view type 1. */
	public abstract static class Items
	{
		final android.app.Activity activity;
		final java.util.List<String> items;

		Items (android.app.Activity activity, String... items)
		{
			this.activity = activity;
			// List.of makes an unmodifiable list and throws on a null item.
			this.items = java.util.List.of (items);
		}

		/**
		 * Each subclass wraps the row in its own peer view holder class, which in turn gets a
		 * Holder as its managed object.
		 */
		abstract android.support.v7.widget.RecyclerView.ViewHolder holder (android.view.View row);

		public int getItemCount ()
		{
			return items.size ();
		}

		public int getItemViewType (int position)
		{
			// Alternates view types: positions 0, 1, 2 give 0, 1, 0, so "laptop" in Sessions is
			// that list's only type-1 row.
			return position % 2;
		}

		public long getItemId (int position)
		{
			// Stable id from the item's String hash, widened to long; PeersTest compares it with
			// rows[position].hashCode(). Equal strings would share an id.
			return items.get (position).hashCode ();
		}

		/**
		 * Both parent and viewType are ignored: every row of either type is a bare TextView on the
		 * activity.
		 */
		public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup parent, int viewType)
		{
			return holder (new android.widget.TextView (activity));
		}

		/**
		 * Relies on every itemView being the TextView that onCreateViewHolder made.
		 */
		public void onBindViewHolder (android.support.v7.widget.RecyclerView.ViewHolder holder, int position)
		{
			((android.widget.TextView) holder.itemView).setText (items.get (position));
		}
	}

	public static class Sessions extends Items
	{
		/**
		 * Public because TypeManager.Activate looks constructors up with getConstructor, which
		 * finds only public ones; the three items fix the rows this list shows.
		 */
		public Sessions (android.app.Activity activity)
		{
			super (activity, "phone", "laptop", "tablet");
		}

		android.support.v7.widget.RecyclerView.ViewHolder holder (android.view.View row)
		{
			return new dorravo.ManageSessionsAdapterViewHolder (row);
		}
	}

	public static class PollAnswers extends Items
	{
		public PollAnswers (android.app.Activity activity)
		{
			super (activity, "yes", "no", "maybe");
		}

		android.support.v7.widget.RecyclerView.ViewHolder holder (android.view.View row)
		{
			return new lanririx.AddPollAdapterViewHolder (row);
		}
	}

	public static class Attachments extends Items
	{
		public Attachments (android.app.Activity activity)
		{
			super (activity, "photo.jpg", "clip.mp4", "notes.txt");
		}

		android.support.v7.widget.RecyclerView.ViewHolder holder (android.view.View row)
		{
			return new lanririx.AttachmentsAdapterViewHolder (row);
		}
	}

	/** A react button: it keeps what it was made with. */
	public static class React
	{
		/**
		 * Each constructor records exactly its arguments, and List.of throws on null, so attrs
		 * must be non-null; the four overloads match parameter lists that TypeManager.bindings can
		 * name.
		 */
		public React (android.content.Context context)
		{
			calls.add (java.util.List.of (context));
		}

		public React (android.content.Context context, android.util.AttributeSet attrs)
		{
			calls.add (java.util.List.of (context, attrs));
		}

		public React (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
		{
			calls.add (java.util.List.of (context, attrs, defStyleAttr));
		}

		public React (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
		{
			calls.add (java.util.List.of (context, attrs, defStyleAttr, defStyleRes));
		}
	}

	/** A circle button: a circle over its whole size, red while pressed, else blue. */
	public static class Circle extends React
	{
		/**
		 * Zero until onSizeChanged runs.
		 */
		int width, height;
		boolean pressed;

		public Circle (android.content.Context context)
		{
			super (context);
		}

		public Circle (android.content.Context context, android.util.AttributeSet attrs)
		{
			super (context, attrs);
		}

		public Circle (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
		{
			super (context, attrs, defStyleAttr);
		}

		public Circle (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
		{
			super (context, attrs, defStyleAttr, defStyleRes);
		}

		/**
		 * Keeps the new size for onDraw; on first layout the old size is 0 by 0.
		 */
		public void onSizeChanged (int width, int height, int oldWidth, int oldHeight)
		{
			calls.add (java.util.List.of ("onSizeChanged", width, height, oldWidth, oldHeight));
			this.width = width;
			this.height = height;
		}

		/**
		 * View.setPressed calls this; onDraw reads the stored flag.
		 */
		public void dispatchSetPressed (boolean pressed)
		{
			calls.add (java.util.List.of ("dispatchSetPressed", pressed));
			this.pressed = pressed;
		}

		public void onDraw (android.graphics.Canvas canvas)
		{
			calls.add (java.util.List.of ("onDraw", canvas));
			android.graphics.Paint paint = new android.graphics.Paint ();
			paint.setColor (pressed ? android.graphics.Color.RED : android.graphics.Color.BLUE);
			// Centre and radius come from the stored size: at 40 by 40 the centre is (20, 20) and
			// the radius 20, so pixel (20, 20) is painted while corner (0, 0), about 28 from the
			// centre, is not.
			canvas.drawCircle (width / 2f, height / 2f, Math.min (width, height) / 2f, paint);
		}
	}

	/** The host's part: hands in a managed class for each peer class. */
	public static void handIn ()
	{
		// put replaces any earlier entry, so calling handIn again, as PeersTest does before each
		// test, only rewrites the same pairs.
		java.util.Map<java.lang.Class<?>, java.lang.Class<?>> managed = mono.android.TypeManager.managedClasses;
		// One managed class serves every tab.
		allTabs.forEach (tab -> managed.put (tab, Tab.class));
		managed.put (dorravo.ManageSessionsAdapter.class, Sessions.class);
		managed.put (lanririx.AddPollAdapter.class, PollAnswers.class);
		managed.put (lanririx.AttachmentsAdapter.class, Attachments.class);
		// All three view holder peers share Holder, whose constructor takes the row.
		managed.put (dorravo.ManageSessionsAdapterViewHolder.class, Holder.class);
		managed.put (lanririx.AddPollAdapterViewHolder.class, Holder.class);
		managed.put (lanririx.AttachmentsAdapterViewHolder.class, Holder.class);
		managed.put (lantatix.CircleButton.class, Circle.class);
		managed.put (lantatix.ReactButton.class, React.class);
	}

	// setHasStableIds has to come before setAdapter, as RecyclerView refuses the change once the
	// adapter has observers; without a layout manager the list lays out no rows.
	static android.support.v7.widget.RecyclerView list (android.app.Activity activity, android.support.v7.widget.RecyclerView.Adapter adapter)
	{
		android.support.v7.widget.RecyclerView list = new android.support.v7.widget.RecyclerView (activity);
		list.setLayoutManager (new android.support.v7.widget.LinearLayoutManager (activity));
		adapter.setHasStableIds (true);
		list.setAdapter (adapter);
		return list;
	}

	@org.junit.Test
	public void run ()
	{
		handIn ();
		// setup() takes the activity through create, start and resume, so fragments committed
		// later create their views at once.
		android.support.v4.app.FragmentActivity activity = org.robolectric.Robolectric.buildActivity (android.support.v4.app.FragmentActivity.class).setup ().get ();
		android.widget.LinearLayout screen = new android.widget.LinearLayout (activity);
		screen.setOrientation (android.widget.LinearLayout.VERTICAL);
		// A ScrollView holds a single child, so everything goes into the vertical LinearLayout it
		// wraps.
		android.widget.ScrollView scroll = new android.widget.ScrollView (activity);
		scroll.addView (screen);
		activity.setContentView (scroll);
		java.util.List<android.support.v4.app.Fragment> tabs = new java.util.ArrayList<> ();
		for (java.lang.Class<? extends android.support.v4.app.Fragment> type : allTabs) {
			android.support.v4.app.Fragment tab = newInstance (type);
			android.widget.FrameLayout container = new android.widget.FrameLayout (activity);
			// Each container needs its own id: the transaction finds its container by id, and a
			// shared id would put every tab into the first match.
			container.setId (android.view.View.generateViewId ());
			screen.addView (container);
			// commitNow runs the transaction synchronously, so tab.getView() already returns the
			// managed TextView below.
			activity.getSupportFragmentManager ().beginTransaction ().add (container.getId (), tab).commitNow ();
			tabs.add (tab);
		}
		java.util.List<android.support.v7.widget.RecyclerView> lists = java.util.List.of (
			list (activity, new dorravo.ManageSessionsAdapter (activity)),
			list (activity, new lanririx.AddPollAdapter (activity)),
			list (activity, new lanririx.AttachmentsAdapter (activity)));
		lists.forEach (screen::addView);
		lantatix.CircleButton circle = new lantatix.CircleButton (activity);
		screen.addView (circle, new android.widget.LinearLayout.LayoutParams (40, 40));
		lantatix.ReactButton react = new lantatix.ReactButton (activity, org.robolectric.Robolectric.buildAttributeSet ().build ());
		screen.addView (react);
		// Runs pending layout and posted work, so the lists create and bind their rows and the
		// buttons get their sizes before anything is read.
		org.robolectric.shadows.ShadowLooper.idleMainLooper ();

		// Texts are captured before onLowMemory, which changes them in place.
		java.util.List<String> before = tabs.stream ().map (tab -> ((android.widget.TextView) tab.getView ()).getText ().toString ())
			.collect (java.util.stream.Collectors.toList ());
		// FragmentActivity passes low memory on to each added fragment, which reaches
		// Tab.onLowMemory.
		activity.onLowMemory ();
		for (int i = 0; i < tabs.size (); i++)
			System.out.printf ("%s shows \"%s\", then on low memory \"%s\" (on screen: %s)%n", tabs.get (i).getClass ().getName (), before.get (i),
				((android.widget.TextView) tabs.get (i).getView ()).getText (), tabs.get (i).getView ().isShown ());
		for (android.support.v7.widget.RecyclerView list : lists) {
			System.out.printf ("%s shows rows:%n", list.getAdapter ().getClass ().getName ());
			// Only rows that were laid out are children.
			for (int i = 0; i < list.getChildCount (); i++) {
				android.support.v7.widget.RecyclerView.ViewHolder holder = list.getChildViewHolder (list.getChildAt (i));
				System.out.printf ("  \"%s\" (id %d, view type %d) in a %s%n", ((android.widget.TextView) holder.itemView).getText (),
					holder.getItemId (), holder.getItemViewType (), holder.getClass ().getName ());
			}
		}
		// Pressing goes through dispatchSetPressed, so the following draw paints red.
		circle.setPressed (true);
		// A new ARGB_8888 bitmap starts fully transparent, so a pixel the circle does not reach
		// prints as zero.
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap (40, 40, android.graphics.Bitmap.Config.ARGB_8888);
		circle.draw (new android.graphics.Canvas (bitmap));
		System.out.printf ("lantatix.CircleButton is %dx%d, pressed: %s, centre #%08X, corner #%08X%n", circle.getWidth (), circle.getHeight (),
			circle.isPressed (), bitmap.getPixel (20, 20), bitmap.getPixel (0, 0));
		// Only constructor records start with a Context, the others with a method name, so the
		// filter lists the argument types each button constructor received.
		System.out.printf ("lantatix.ReactButton is %dx%d; the managed buttons were made with: %s%n", react.getWidth (), react.getHeight (),
			calls.stream ().filter (call -> call.get (0) instanceof android.content.Context).map (call -> call.stream ()
				.map (argument -> argument.getClass ().getSimpleName ()).collect (java.util.stream.Collectors.toList ()))
				.collect (java.util.stream.Collectors.toList ()));
	}

	// Needs a public no-argument constructor; any reflective failure, including an exception
	// thrown by the constructor, surfaces as IllegalStateException.
	static <T> T newInstance (java.lang.Class<T> type)
	{
		try {
			return type.getConstructor ().newInstance ();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException (e);
		}
	}
}
