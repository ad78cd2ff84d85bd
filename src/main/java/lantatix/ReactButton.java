/*
 * Provides a Button whose managed Mono peer supplies any extra behavior. The empty method table
 * means this class overrides no Button callback, so Java behavior is that of Button itself. The
 * four constructors mirror the Button overloads and each activates the peer with its arguments,
 * while refList keeps objects from monodroidAddReference until they are cleared.
 */
package lantatix;

public class ReactButton
	extends android.widget.Button
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registration still runs with the empty table so the runtime can map this class to its
		// managed type.
		mono.android.Runtime.register ("WoWonder.Library.Anjo.ReactButton, Yarabook", ReactButton.class, __md_methods);
	}


	public ReactButton (android.content.Context context)
	{
		super (context);
		// A subclass skips activation here so that its own constructor activates its own managed
		// type.
		if (getClass () == ReactButton.class)
			mono.android.TypeManager.Activate ("WoWonder.Library.Anjo.ReactButton, Yarabook", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public ReactButton (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == ReactButton.class)
			mono.android.TypeManager.Activate ("WoWonder.Library.Anjo.ReactButton, Yarabook", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public ReactButton (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The signature string lists the context, attribute set and 32-bit integer types in the
		// same order as the argument array.
		if (getClass () == ReactButton.class)
			mono.android.TypeManager.Activate ("WoWonder.Library.Anjo.ReactButton, Yarabook", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public ReactButton (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		if (getClass () == ReactButton.class)
			mono.android.TypeManager.Activate ("WoWonder.Library.Anjo.ReactButton, Yarabook", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
	}

	private java.util.ArrayList refList;
	/**
	 * Creates the list on first use; nothing is removed until monodroidClearReferences runs.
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
