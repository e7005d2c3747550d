/*
 * Custom ImageView that renders a pile of coins for an amount and then plays a drop animation over
 * it. drawCoins, run from every onMeasure, draws the stack into stackBitmap and allocates
 * maskBitmap at view size. After setFrames supplies the overlay and frame bitmaps, dropMoney
 * creates the paints and starts MoneyDropAnimThread; while animating is true, onDraw shifts the
 * stack by stackOffset, cuts it with the overlay and draws it over the current frame.
 */
package studio.elmelin.moneydrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MoneyIM extends ImageView {
	long money;
	int coinStep;
	int spacing = 40;
	RectF drawRect;
	Bitmap stackBitmap;
	/**
	 * Static, so it is decoded once in onAttachedToWindow and shared by all instances.
	 */
	static Bitmap coinBitmap;
	Bitmap overlayBitmap;
	Bitmap[] frames;
	
	float scaleStart = 2.0f;
	float scaleEnd = 1.0f;
	float stackOffset = 0.0f;
	// falling speed and its gain per 40 ms step of MoneyDropAnimThread
	float speed;
	float acceleration = 1.0f;

	boolean animating = false;
	Paint clearPaint;
	Paint maskPaint;
	Bitmap maskBitmap;
	Canvas maskCanvas;
	int frameIndex = 0;
	public int baseOffset;
	/**
	 * Needs coinBitmap already loaded, because its height is read before the zero-size check.
	 */
	void drawCoins() {
		drawRect = new RectF(0, 0, getWidth(), getHeight());
		coinStep = coinBitmap.getHeight() / 4;
		if (getWidth() == 0 || getHeight() == 0)
			setImageBitmap(null);
		else {
			// One coin per 10,000,000 of money by integer division, with exactly 5,000,000 counted
			// as one coin; for example 70,000,000 gives 7 coins: 2 full rows of three (cols) and 1
			// left over (rem).
			int multipliedTimes = (int) (money / 10000000);
			if(money==5000000) multipliedTimes=1;
			int cols = multipliedTimes / 3;
			int rem = multipliedTimes - (cols * 3);
			// Recycles the previous stack before replacing it, because this runs on every measure
			// pass.
			if(stackBitmap!=null)
				stackBitmap.recycle();
			stackBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
					Bitmap.Config.ARGB_8888);
			Paint bmPaint = new Paint();
			bmPaint.setAntiAlias(true);
			// The bottom row is centered at half height plus baseOffset, and each higher row sits
			// coinStep, a quarter of the coin height, above the one below.
			int startY = getHeight() / 2 + baseOffset;
			Canvas canvas = new Canvas(stackBitmap);
			for (int i = 0; i < cols; i++) {
				int currentY = startY - coinStep * i;
				// Each full row places three coins, centered at width/2 - 30, width/2 and width/2
				// + 30.
				int initialX = getWidth() / 2 - 30;
				canvas.drawBitmap(coinBitmap, initialX - coinBitmap.getWidth()
						/ 2, currentY - coinBitmap.getHeight() / 2, bmPaint);
				canvas.drawBitmap(coinBitmap, getWidth() / 2
						- coinBitmap.getWidth() / 2, currentY
						- coinBitmap.getHeight() / 2, bmPaint);
				canvas.drawBitmap(coinBitmap, getWidth() / 2 + 30
						- coinBitmap.getWidth() / 2, currentY
						- coinBitmap.getHeight() / 2, bmPaint);
			}
			// The partial top row fills from the right: one leftover coin goes at width/2 + 30,
			// and two leftovers add the center coin.
			if (rem > 0) {
				int currentY = startY - coinStep * cols;
				if (rem > 1) {
					canvas.drawBitmap(coinBitmap, getWidth() / 2
							- coinBitmap.getWidth() / 2, currentY
							- coinBitmap.getHeight() / 2, bmPaint);
				}
				canvas.drawBitmap(coinBitmap, getWidth() / 2 + 30
						- coinBitmap.getWidth() / 2, currentY
						- coinBitmap.getHeight() / 2, bmPaint);
			}
			// The mask is sized to the view and onDraw composes into it, so drawCoins must have
			// run at a nonzero size before animating starts.
			maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
					Bitmap.Config.ARGB_8888);
			maskCanvas = new Canvas(maskBitmap);

			setImageBitmap(stackBitmap);
		}
	}

	void setFrames(Bitmap overlayBitmap, Bitmap[] frames) {
		this.overlayBitmap = overlayBitmap;
		this.frames = frames;
		// Marks the overlay as having alpha so the DST_IN draw in onDraw takes its transparency
		// into account.
		this.overlayBitmap.setHasAlpha(true);

	}

	void dropMoney() {

		clearPaint = new Paint();
		// DST_IN keeps destination pixels only where the source is opaque, scaled by its alpha;
		// onDraw draws the overlay with this paint to cut the coin stack to the overlay's shape.
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		maskPaint = new Paint();
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		MoneyDropAnimThread animThread = new MoneyDropAnimThread(this);
		animThread.start();
	}

	public MoneyIM(Context context) {
		super(context);
	}

	public MoneyIM(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MoneyIM(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	    if(coinBitmap == null)
	    	coinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coctien);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!animating)
			super.onDraw(canvas);
		else {
			// Clears the mask, draws the stack shifted down by stackOffset, then cuts it with the
			// overlay; when money is 0 the mask keeps whatever it last held.
			if (money > 0) {
				canvas.clipRect(0, 0, getWidth(), getHeight(), Region.Op.REPLACE);
				maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
				maskCanvas.drawBitmap(stackBitmap, 0, stackOffset, null);
				maskCanvas.drawBitmap(overlayBitmap, 0, 0, clearPaint);
			}

			// Each draw shows frames[frameIndex] and then the masked coins on top, both stretched
			// to drawRect; frameIndex advances once per draw and stops at the last frame.
			canvas.drawBitmap(frames[frameIndex], null, drawRect, null);
			canvas.drawBitmap(maskBitmap, null, drawRect, null);
			if (frameIndex < frames.length - 1)
				frameIndex++;

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		drawCoins();
	}

	public void setMoney(long money) {
		this.money = money;
		// post runs the refresh on the UI thread after pending messages, so setMoney can be called
		// from another thread.
		post(new MoneyIMRefreshRunnable(this));
	}

}
