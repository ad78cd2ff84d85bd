/*
 * Provides an ImageView whose pressed-state dispatch, drawing and size-change handling are
 * implemented by a managed Mono peer. The static block registers those three native callbacks, and
 * the four constructors mirror the ImageView overloads, each passing its arguments and a matching
 * signature string when activating the peer. Every override forwards its arguments unchanged to
 * the native side. Objects added by monodroidAddReference remain in refList until
 * monodroidClearReferences empties it.
 */
package lantatix;

public class CircleButton
	extends android.widget.ImageView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The three entries bind native methods by name and JNI signature; "(IIII)V" for
		// onSizeChanged means four ints in and no result.
		__md_methods = 
			"n_dispatchSetPressed:(Z)V:GetDispatchSetPressed_ZHandler\n" +
			"n_onDraw:(Landroid/graphics/Canvas;)V:GetOnDraw_Landroid_graphics_Canvas_Handler\n" +
			"n_onSizeChanged:(IIII)V:GetOnSizeChanged_IIIIHandler\n" +
			"";
		mono.android.Runtime.register ("WoWonder.Library.Anjo.CircleButton, Yarabook", CircleButton.class, __md_methods);
	}


	public CircleButton (android.content.Context context)
	{
		super (context);
		// Only the exact class activates its peer, so a subclass can activate its own managed
		// type.
		if (getClass () == CircleButton.class)
			mono.android.TypeManager.Activate ("WoWonder.Library.Anjo.CircleButton, Yarabook", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public CircleButton (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Signature entries are separated by colons and follow the order of the argument array:
		// first the context type, then the attribute-set type.
		if (getClass () == CircleButton.class)
			mono.android.TypeManager.Activate ("WoWonder.Library.Anjo.CircleButton, Yarabook", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public CircleButton (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The int style attribute maps to a 32-bit managed integer, which is the third signature
		// entry.
		if (getClass () == CircleButton.class)
			mono.android.TypeManager.Activate ("WoWonder.Library.Anjo.CircleButton, Yarabook", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public CircleButton (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// With four arguments the signature string needs four colon-separated entries in the same
		// order as the array.
		if (getClass () == CircleButton.class)
			mono.android.TypeManager.Activate ("WoWonder.Library.Anjo.CircleButton, Yarabook", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
	}


	@Override
	public void dispatchSetPressed (boolean pressed)
	{
		// This Java body does not call super.dispatchSetPressed, so children see the new pressed
		// state only if the native side passes it on.
		n_dispatchSetPressed (pressed);
	}

	private native void n_dispatchSetPressed (boolean pressed);


	@Override
	public void onDraw (android.graphics.Canvas canvas)
	{
		// The Java body does not call super.onDraw, so ImageView's own drawing of its image runs
		// only if the native side triggers it.
		n_onDraw (canvas);
	}

	private native void n_onDraw (android.graphics.Canvas canvas);


	@Override
	public void onSizeChanged (int width, int height, int oldWidth, int oldHeight)
	{
		// Android reports the new and previous sizes in pixels, and all four values pass through
		// unchanged.
		n_onSizeChanged (width, height, oldWidth, oldHeight);
	}

	private native void n_onSizeChanged (int width, int height, int oldWidth, int oldHeight);

	private java.util.ArrayList refList;
	/**
	 * The list is created on first use and keeps every added object, duplicates included.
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
