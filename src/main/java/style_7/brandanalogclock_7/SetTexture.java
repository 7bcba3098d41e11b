/*
 * Picks repeating emboss textures for the dial and two other surfaces. createTexture draws one
 * square tile for indices 1 to 15, and createTextureShader wraps that tile in a BitmapShader that
 * repeats it in both directions. showTextureDialog lists all 16 choices as radio buttons, each
 * with a tiled preview, preselects the stored index and hands the OK press to a
 * RadioChoiceListener for the chosen slot. applyTexturePreviews draws the current textures as
 * rounded icons on the three buttons. OK saves the three indices.
 */
package style_7.brandanalogclock_7;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import analogclock.wallpaper.ClockActivity;
import analogclock.wallpaper.RadioChoiceListener;
import analogclock.wallpaper.WidgetUtils;

import util.NumberFormatter;

import app.ui.callbacks.ActivityUtils;

public class SetTexture extends ClockActivity {
	/**
	 * Draws one tile of the texture pattern textureIndex; returns null for pattern 0 or an unknown one.
	 */
	public static Bitmap createTexture(int textureSize, int textureColor, int textureIndex) {
		// The size is clamped to at least 1, so a textureSize of 0 or less still gives a one-pixel
		// base.
		final int mw = Math.max(textureSize, 1);
		final Canvas texture = new Canvas();
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		final float[] direction = new float[] { 1, 1, 1 };

		final Bitmap result;
		paint.setColor(textureColor);
		// Every pattern is drawn through this emboss filter, which lights its edges from the
		// direction {1,1,1}. The blur radius is 1% of the size, so a 100 px tile gets a blur of
		// 1.0.
		paint.setMaskFilter(new EmbossMaskFilter(direction, 0.5f, 4, 0.01f * mw));
		switch (textureIndex) {
		// Cases 1 to 3 fill the whole tile with one square. Only the tile size differs (mw, mw/2
		// or mw/4, so 48, 24 or 12 for mw 48), and a smaller tile repeats into a denser grid of
		// raised squares.
		case 1:
			final int th = Math.max(mw, 1);
			result = Bitmap.createBitmap(th, th, Config.ARGB_8888);
			texture.setBitmap(result);
			texture.drawRect(new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
			break;
		case 2:
			final int thw = Math.max(mw / 2, 1);
			result = Bitmap.createBitmap(thw, thw, Config.ARGB_8888);
			texture.setBitmap(result);
			texture.drawRect(new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
			break;
		case 3:
			final int thwh = Math.max(mw / 4, 1);
			result = Bitmap.createBitmap(thwh, thwh, Config.ARGB_8888);
			texture.setBitmap(result);
			texture.drawRect(new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
			break;
		// Cases 4 to 6 draw a diamond touching the middle of each edge. The same path is then
		// moved so its centre sits on each of the four corners in turn: (0,0), (s,0), (s,s),
		// (0,s). The corner pieces of neighbouring tiles join into whole diamonds, giving a
		// diagonal lattice. The tile is mw/4, mw/2 or mw.
		case 4: {
			final int s = Math.max(mw / 4, 1);
			result = Bitmap.createBitmap(s, s, Config.ARGB_8888);
			texture.setBitmap(result);
			final Path p = new Path();
			p.moveTo(s/2f, 0);
			p.lineTo(s, s/2f);
			p.lineTo(s/2f, s);
			p.lineTo(0, s/2f);
			texture.drawPath(p, paint);
			p.offset(-s/2f, -s/2f);
			texture.drawPath(p, paint);
			p.offset(s, 0);
			texture.drawPath(p, paint);
			p.offset(0, s);
			texture.drawPath(p, paint);
			p.offset(-s, 0);
			texture.drawPath(p, paint);
		} break;
		case 5: {
			final int s = Math.max(mw / 2, 1);
			result = Bitmap.createBitmap(s, s, Config.ARGB_8888);
			texture.setBitmap(result);
			final Path p = new Path();
			p.moveTo(s/2f, 0);
			p.lineTo(s, s/2f);
			p.lineTo(s/2f, s);
			p.lineTo(0, s/2f);
			texture.drawPath(p, paint);
			p.offset(-s/2f, -s/2f);
			texture.drawPath(p, paint);
			p.offset(s, 0);
			texture.drawPath(p, paint);
			p.offset(0, s);
			texture.drawPath(p, paint);
			p.offset(-s, 0);
			texture.drawPath(p, paint);
		} break;
		case 6: {
			final int s = Math.max(mw, 1);
			result = Bitmap.createBitmap(s, s, Config.ARGB_8888);
			texture.setBitmap(result);
			final Path p = new Path();
			p.moveTo(s/2f, 0);
			p.lineTo(s, s/2f);
			p.lineTo(s/2f, s);
			p.lineTo(0, s/2f);
			texture.drawPath(p, paint);
			p.offset(-s/2f, -s/2f);
			texture.drawPath(p, paint);
			p.offset(s, 0);
			texture.drawPath(p, paint);
			p.offset(0, s);
			texture.drawPath(p, paint);
			p.offset(-s, 0);
			texture.drawPath(p, paint);
		} break;
		// s is rounded down to an even number (mw 49 gives 48, hs 24). A circle of radius hs is
		// drawn at each corner, so four tiles meet in one full circle. The square minus all four
		// circles is drawn last, so the space between the circles gets its own embossed outline.
		case 7: {
			final int s = mw / 2 * 2;
			result = Bitmap.createBitmap(s, s, Config.ARGB_8888);
			texture.setBitmap(result);
			final int hs = result.getWidth() / 2;
			final Path rect = new Path();
			rect.addRect(0, 0, s, s, Path.Direction.CW);
			final Path circle = new Path();
			circle.addCircle(0, 0, hs, Path.Direction.CW);
			texture.drawPath(circle, paint);
			rect.op(circle, Path.Op.DIFFERENCE);
			circle.offset(s, 0);
			texture.drawPath(circle, paint);
			rect.op(circle, Path.Op.DIFFERENCE);
			circle.offset(0, s);
			texture.drawPath(circle, paint);
			rect.op(circle, Path.Op.DIFFERENCE);
			circle.offset(-s, 0);
			texture.drawPath(circle, paint);
			rect.op(circle, Path.Op.DIFFERENCE);
			texture.drawPath(rect, paint);
		} break;
		// s is rounded down to a multiple of 3 (mw 50 gives 48, sh 16). A plus shape fills the
		// middle third. Each corner square reaches sh beyond the tile, so only a quarter of it
		// lands inside, and four neighbouring tiles complete one square.
		case 8: {
			final int s = mw / 3 * 3;
			result = Bitmap.createBitmap(s, s, Config.ARGB_8888);
			texture.setBitmap(result);
			final int sh = result.getWidth() / 3;
			final Path p = new Path();
			p.moveTo(sh, 0);
			p.lineTo(sh * 2, 0);
			p.lineTo(sh * 2, sh);
			p.lineTo(sh * 3, sh);
			p.lineTo(sh * 3, sh * 2);
			p.lineTo(sh * 2, sh * 2);
			p.lineTo(sh * 2, sh * 3);
			p.lineTo(sh, sh * 3);
			p.lineTo(sh, sh * 2);
			p.lineTo(0, sh * 2);
			p.lineTo(0, sh);
			p.lineTo(sh, sh);
			texture.drawPath(p, paint);
			texture.drawRect(-sh, -sh, sh, sh, paint);
			texture.drawRect(-sh, s - sh, sh, s + sh, paint);
			texture.drawRect(s - sh, -sh, s + sh, sh, paint);
			texture.drawRect(s - sh, s - sh, s + sh, s + sh, paint);
		} break;
		// The chevron band runs from x = -hs to 3hs, past both tile edges, so it joins across
		// tiles. It is drawn at its base height, then hs higher (offset -hs), then hs lower (net
		// +hs after the +2hs offset).
		case 9: {
			final int s = mw / 2 * 2;
			result = Bitmap.createBitmap(s, s, Config.ARGB_8888);
			texture.setBitmap(result);
			final int hs = result.getWidth() / 2;
			final Path p = new Path();
			p.moveTo(-hs, -hs);
			p.lineTo(hs, hs);
			p.lineTo(hs * 3, -hs);
			p.lineTo(hs * 3, 0);
			p.lineTo(hs, hs * 2);
			p.lineTo(-hs, 0);
			texture.drawPath(p, paint);
			p.offset(0, -hs);
			texture.drawPath(p, paint);
			p.offset(0, hs * 2);
			texture.drawPath(p, paint);
		} break;
		// This case has no clamp. The tile is filled, then a circle touching all four edges is
		// drawn; mw 48 gives st 24 and radius 12.
		case 10:
			final int st = mw / 2;
			result = Bitmap.createBitmap(st, st, Config.ARGB_8888);
			texture.setBitmap(result);
			texture.drawPaint(paint);
			final int rt = st / 2;
			texture.drawCircle(rt, rt, rt, paint);
			break;
		// The inner square is inset by an eighth on every side; for tst 48 it spans 6 to 42.
		case 11:
			final int tst = Math.max(mw, 1);
			result = Bitmap.createBitmap(tst, tst, Config.ARGB_8888);
			texture.setBitmap(result);
			texture.drawPaint(paint);
			texture.drawRect(tst / 8, tst / 8, tst * 7 / 8, tst * 7 / 8, paint);
			break;
		// The fractions use integer division before the float conversion, so s 50 gives quarter
		// 12.0 and threeQuarters 37.0. The curved path reaches x = 2s, and the bitmap bounds cut
		// off everything outside the tile.
		case 12: {
			final int s = mw;
			result = Bitmap.createBitmap(s, s, Config.ARGB_8888);
			texture.setBitmap(result);
			final Path p = new Path();
			final float quarter = s / 4;
			final float half = s / 2;
			final float threeQuarters = s * 3 / 4;
			final float full = s;
			p.moveTo(0, quarter); p.quadTo(0, 0, quarter, 0);
			p.quadTo(half, 0, half, quarter); p.quadTo(half, half, threeQuarters, half);
			p.quadTo(full, half, full, quarter); p.lineTo(s * 2, threeQuarters);
			p.lineTo(full, threeQuarters); p.quadTo(full, full, threeQuarters, full);
			p.quadTo(half, full, half, threeQuarters); p.quadTo(half, half, quarter, half);
			p.quadTo(0, half, 0, full);
			texture.drawPaint(paint);
			texture.drawPath(p, paint);
		} break;
		// The circle is centred on the bottom-right corner with radius s, so only its quarter
		// inside the tile is drawn. Case 14 is the same with the centre on the top-left corner.
		case 13: {
			final int s = mw / 2;
			result = Bitmap.createBitmap(s, s, Config.ARGB_8888);
			texture.setBitmap(result);
			texture.drawPaint(paint);
			texture.drawCircle(s, s, s, paint);
		} break;
		case 14: {
			final int s = mw / 2;
			result = Bitmap.createBitmap(s, s, Config.ARGB_8888);
			texture.setBitmap(result);
			texture.drawPaint(paint);
			texture.drawCircle(0, 0, s, paint);
		} break;
		// This case swaps the emboss for light from {-1,-1,1} and a far smaller blur, s × 0.001.
		// For mw 100, s is 50 and the blur is 0.05 instead of 1.0.
		case 15: {
			final int s = mw / 2;
			final float[] direction2 = new float[] { -1, -1, 1 };
			paint.setMaskFilter(new EmbossMaskFilter(direction2, 0.5f, 4, s * 0.001f));
			result = Bitmap.createBitmap(s, s, Config.ARGB_8888);
			texture.setBitmap(result);
			texture.drawPaint(paint);
			texture.drawCircle(s / 2, s / 2, s / 2, paint);
		} break;
		// Index 0 and any index above 15 yield no texture.
		default:
			result = null;
		}

		return result;
	}

	/**
	 * A null tile gives a null shader. A Paint with a null shader draws its plain colour, which is
	 * how index 0 ends up as a flat fill.
	 */
	public static BitmapShader createTextureShader(int textureSize, int textureColor, int textureIndex) {
		final Bitmap texture = createTexture(textureSize, textureColor, textureIndex);
		return texture == null ? null : new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	}

	/**
	 * Shows a dialog to pick the texture for the dial (0) or for texture 1 or 2.
	 */
	public final void showTextureDialog(int textureIndex) {
		// value is the currently stored index for the chosen slot and is used to preselect a radio
		// button; an unknown slot falls back to 0.
		final int value;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (textureIndex) {
		case 0:
			builder.setTitle(R.string.dial);
			value = clockView.clockSettings.textureIndexDial;
			break;
		case 1:
			builder.setTitle("1");
			value = clockView.clockSettings.textureIndex1;
			break;
		case 2:
			builder.setTitle("2");
			value = clockView.clockSettings.textureIndex2;
			break;
		default:
			value = 0;
		}

		View view = getLayoutInflater().inflate(R.layout.alert_dialog_texture, null);
		RadioGroup radioGroup = view.findViewById(R.id.rg);
		final float margin = getResources().getDimension(R.dimen.texture_margin);
		final int mIntMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getResources().getDisplayMetrics());

		RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, mIntMargin, 0, mIntMargin);
		final int size = Math.round(getResources().getDimension(R.dimen.dp_min)), texture_margin = Math.round(getResources().getDimension(R.dimen.margin_preview));
		Canvas canvas = new Canvas();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The loop adds 16 buttons, so a button's child position equals its texture index. Index 0
		// is labelled with a dash and previewed as a plain light fill.
		for(int i = 0; i < 16; i++) {
			RadioButton rb = new RadioButton(this);
			String name = i == 0 ? " \u2014" : NumberFormatter.format("", i);
			rb.setText(name);

			Bitmap texture = createTexture(size, 0xFFE0E0E0, i);
			if(texture == null) {
				texture = Bitmap.createBitmap(size, size, Config.ARGB_8888);
				texture.eraseColor(0xFFE0E0E0);
			}

			BitmapShader shader = new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			paint.setShader(shader);

			// Each button background is three tiles wide plus the margin. Its left size + margin
			// pixels stay transparent and the textured preview fills the rest. With size 48 and
			// margin 8, the bitmap is 152 wide and the 96-wide preview starts at x 56.
			Bitmap bitmap = Bitmap.createBitmap(size * 3 + texture_margin, size, Config.ARGB_8888);
			Bitmap preview = Bitmap.createBitmap(bitmap.getWidth() - size - texture_margin, size, Config.ARGB_8888);
			canvas.setBitmap(preview);
			canvas.drawPaint(paint);
			canvas.setBitmap(bitmap);
			canvas.drawBitmap(preview, size + texture_margin, 0, null);
			// Both bitmaps are recycled once their pixels have been copied into bitmap. The
			// paint's shader is replaced at the start of the next iteration, before anything else
			// is drawn with it.
			texture.recycle();
			preview.recycle();
			BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
			rb.setBackground(drawable);
			radioGroup.addView(rb, layoutParams);
		}

		// The stored index must lie in 0 to 15, the range of buttons just added, or getChildAt
		// returns null.
		RadioButton rb = (RadioButton)radioGroup.getChildAt(value);
		rb.setChecked(true);
		builder.setView(view);
		builder.setNegativeButton(android.R.string.cancel, null);
		// The listener is given the group and the slot index, so OK can tell which setting the
		// checked button belongs to. Cancel has no listener and only closes the dialog.
		builder.setPositiveButton(android.R.string.ok, new RadioChoiceListener(this, radioGroup, textureIndex));
		builder.show();
	}

	public final void applyTextureToButton(int id, int textureIndex) {
		Drawable drawables[];
		Button button = findViewById(id);
		// The size starts at 48×48. The loop then takes the bounds of the last non-null compound
		// drawable, so the new icon keeps the size of whatever the button already shows.
		Rect bounds = new Rect(0, 0, 48, 48);
		for(Drawable drawable: drawables = button.getCompoundDrawables()) {
			if(drawable != null) bounds = drawable.getBounds();
		}

		Bitmap src = Bitmap.createBitmap(bounds.width(), bounds.height(), Config.ARGB_8888);
		Canvas canvas = new Canvas(src);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(SetTexture.createTextureShader(bounds.width(), 0xFFE0E0E0, textureIndex));
		paint.setColor(0xFFE0E0E0);
		// The corner radius is an eighth of the width, so a 48 px icon gets 6 px corners. Setting
		// the colour keeps index 0 as a flat light rounded square.
		int round = bounds.width() / 8;
		canvas.drawRoundRect(new RectF(0, 0, bounds.width(), bounds.height()), round, round, paint);
		BitmapDrawable drawable = new BitmapDrawable(getResources(), src);
		button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
	}

	/**
	 * Redraws all three button icons from the current clockSettings; onCreate calls it once the
	 * layout exists.
	 */
	public final void applyTexturePreviews() {
		applyTextureToButton(R.id.texture_1, clockView.clockSettings.textureIndex1);
		applyTextureToButton(R.id.texture_2, clockView.clockSettings.textureIndex2);
		applyTextureToButton(R.id.texture_dial, clockView.clockSettings.textureIndexDial);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// Only the three indices are saved, and only here; closing the screen any other way stores
		// nothing.
		case R.id.ok: {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
			editor.putInt("texture_index_dial", clockView.clockSettings.textureIndexDial);
			editor.putInt("texture_index_1", clockView.clockSettings.textureIndex1);
			editor.putInt("texture_index_2", clockView.clockSettings.textureIndex2);
			editor.apply();
			ActivityUtils.onSettingsApplied(this);
			WidgetUtils.updateWidgets(this, 0);
			finish();
		} break;
		case R.id.texture_1:
			showTextureDialog(1);
			break;
		case R.id.texture_2:
			showTextureDialog(2);
			break;
		case R.id.texture_dial:
			showTextureDialog(0);
			break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.set_texture);
		// The layout is set first so the base setup sees these views; clockView is read only after
		// super.onCreate.
		super.onCreate(savedInstanceState);
		applyTexturePreviews();
	}
}
