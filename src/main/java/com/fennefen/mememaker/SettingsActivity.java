/*
 * Screen that lets the user pick a text font, size and color, then hands the choice back to the
 * activity that started it. onCreate reads the current font file name, color and size from the
 * launching intent's extras. It then binds views in init, attaches listeners in onClick, and
 * copies the incoming values into the working fields strFont, strColor and fontSize before showing
 * them in the checkboxes, seek bar and color swatch. While the user edits, the seek bar updates
 * fontSize and the color picker updates strColor, but the font checkboxes are read only when Done
 * is pressed. Done packs the three fields into a result intent under the same extra keys it
 * received and finishes with RESULT_OK.
 */
package com.fennefen.mememaker;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.dmfs.android.colorpicker.ColorPickerDialogFragment;
import org.dmfs.android.colorpicker.palettes.AbstractPalette;
import org.dmfs.android.colorpicker.palettes.ArrayPalette;

public class SettingsActivity extends BaseActivity implements
		ColorPickerDialogFragment.ColorDialogResultListener {
	private CheckBox checkFontBradleyHandITC, checkFontCenturyGothic,
			checkFontHatten, checkFontTimeBurnerRegular, checkFontVerdana;
	private SeekBar seekTextSize;
	/**
	 * strColor holds an ARGB color int written as a decimal string; for example Color.WHITE is -1
	 * and is stored as "-1". onCreate replaces the initial value with the incoming extra.
	 */
	private String mTitle, strFont, strColor = String.valueOf(Color.WHITE),
			strCurrentFont, strCurrentColor;
	/**
	 * currentSize is the size passed in. fontSize is the working size, which the seek listener
	 * sets to progress plus 5 whenever the bar changes.
	 */
	private int currentSize, fontSize;
	private Button btnChooseFontColor, btnDone;
	private ActionBar mActionBar;
	private View mColorBox;
	private TextView txtViewSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		mActionBar = getActionBar();

		// init must run first so the view fields are bound before onClick attaches listeners to
		// them and before the incoming values below are applied.
		init();
		onClick();

		Intent data = getIntent();

		strCurrentFont = data.getStringExtra("selected_font");
		strCurrentColor = data.getStringExtra("selected_font_color");
		// -1 is used when the size extra is absent.
		currentSize = data.getIntExtra("selected_font_size", -1);

		strFont = strCurrentFont;
		fontSize = currentSize;
		strColor = strCurrentColor;

		// The color extra is read as a decimal int string, the same form that onColorChanged
		// stores and Done returns.
		mColorBox.setBackgroundColor(Integer.parseInt(strCurrentColor));
		try {
			// Progress is size minus 5, the inverse of the seek listener's progress + 5; for
			// example an incoming size of 20 sets progress 15. Listeners are already attached, so
			// a change of progress here also runs onProgressChanged, which recomputes fontSize and
			// resizes the preview.
			seekTextSize.setProgress(fontSize - 5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Checking the box that matches the incoming asset file name also unchecks the others
		// through their listeners. An unknown name leaves every box unchecked, and a null name
		// throws in equals and is caught below.
		try {
			if (strFont.equals("bradh_itc.ttf")) {
				checkFontBradleyHandITC.setChecked(true);
			} else if (strFont.equals("century_gothic.ttf")) {
				checkFontCenturyGothic.setChecked(true);
			} else if (strFont.equals("timeburner_regular.ttf")) {
				checkFontTimeBurnerRegular.setChecked(true);
			} else if (strFont.equals("verdana.ttf")) {
				checkFontVerdana.setChecked(true);
			} else if (strFont.equals("hatten.ttf")) {
				checkFontHatten.setChecked(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each checkbox label is drawn in the font it stands for, loaded from the app's assets by
		// the same file names used in the font extra.
		Typeface centuryGothic = Typeface.createFromAsset(getAssets(),
				"century_gothic.ttf");
		Typeface bradleyHandItc = Typeface.createFromAsset(getAssets(),
				"bradh_itc.ttf");
		Typeface hatten = Typeface.createFromAsset(getAssets(),
				"hatten.ttf");
		Typeface timeBurner = Typeface.createFromAsset(getAssets(),
				"timeburner_regular.ttf");
		Typeface verdana = Typeface.createFromAsset(getAssets(),
				"verdana.ttf");
		checkFontBradleyHandITC.setTypeface(bradleyHandItc);
		checkFontCenturyGothic.setTypeface(centuryGothic);
		checkFontHatten.setTypeface(hatten);
		checkFontTimeBurnerRegular.setTypeface(timeBurner);
		checkFontVerdana.setTypeface(verdana);

		// The preview size follows the same progress + 5 rule, so the sample text matches
		// fontSize.
		txtViewSize.setTextSize(seekTextSize.getProgress() + 5);
	}

	@Override
	public void init() {
		mTitle = getString(R.string.setting);
		setActionBarTitle(mTitle);

		checkFontHatten = (CheckBox) findViewById(R.id.checkFontHatten);
		checkFontCenturyGothic = (CheckBox) findViewById(R.id.checkFontCenturyGothic);
		checkFontVerdana = (CheckBox) findViewById(R.id.checkFontVerdana);
		checkFontBradleyHandITC = (CheckBox) findViewById(R.id.checkFontBradleyHandITC);
		checkFontTimeBurnerRegular = (CheckBox) findViewById(R.id.checkFontTimeBurnerRegular);

		seekTextSize = (SeekBar) findViewById(R.id.seekBarFontSize);

		txtViewSize = (TextView) findViewById(R.id.txtViewTextSize);

		btnDone = (Button) findViewById(R.id.done);
		btnChooseFontColor = (Button) findViewById(R.id.btnChooseFontColor);
		mColorBox = findViewById(R.id.colorbox);
	}

	private void setActionBarTitle(String title) {
		mTitle = title;
		mActionBar.setTitle(mTitle);
	}

	/**
	 * Base palette offered in the color picker: plain colors, full-opacity grays and tints, and a
	 * fully transparent entry.
	 */
	private static final int[] COLORS = new int[] { Color.BLACK, Color.BLUE,
			Color.GREEN, Color.RED, Color.YELLOW, Color.CYAN, Color.MAGENTA,
			Color.argb(255, 64, 64, 64), Color.argb(255, 128, 128, 128),
			Color.argb(255, 128, 128, 255), Color.argb(255, 128, 255, 128),
			Color.argb(255, 255, 128, 128), Color.argb(255, 255, 255, 128),
			Color.argb(255, 128, 255, 255), Color.argb(255, 255, 128, 255),
			Color.WHITE, Color.TRANSPARENT };

	private static final int[] MATERIAL_COLORS = new int[] { 0xFFE51C23,
			0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF5677FC,
			0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF259B24, 0xFF8BC34A,
			0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722,
			0xFF795548, 0xFF9E9E9E, 0xFF607D8B };

	/**
	 * Id of the palette the last picked color came from. It is null until a color is picked, and
	 * it is passed to the dialog so the dialog reopens on that palette.
	 */
	private String mSelectedPalette = null;

	@Override
	public void onColorChanged(int color, String paletteId, String colorName,
			String paletteName) {
		// Stored in the same decimal string form that onCreate parses and Done returns.
		strColor = "" + color;
		mColorBox.setBackgroundColor(color);
		mSelectedPalette = paletteId;
	}

	/**
	 * Cancelling keeps the previous strColor and swatch.
	 */
	@Override
	public void onColorDialogCancelled() {

	}

	@Override
	public void onClick() {
		// The font checkboxes act as a single-choice group
		checkFontBradleyHandITC
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Only a check does anything. Unchecking the other boxes calls their
						// listeners with false, which do nothing, so the calls do not loop.
						// Tapping the current box unchecks it and leaves none checked, and Done
						// then returns an empty font name.
						if (isChecked) {
							checkFontCenturyGothic.setChecked(false);
							checkFontHatten.setChecked(false);
							checkFontTimeBurnerRegular.setChecked(false);
							checkFontVerdana.setChecked(false);
							checkFontBradleyHandITC.setChecked(true);
						}
					}
				});
		checkFontCenturyGothic
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							checkFontBradleyHandITC.setChecked(false);
							checkFontHatten.setChecked(false);
							checkFontTimeBurnerRegular.setChecked(false);
							checkFontVerdana.setChecked(false);
							checkFontCenturyGothic.setChecked(true);
						}
					}
				});
		checkFontHatten
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							checkFontBradleyHandITC.setChecked(false);
							checkFontCenturyGothic.setChecked(false);
							checkFontTimeBurnerRegular.setChecked(false);
							checkFontVerdana.setChecked(false);
							checkFontHatten.setChecked(true);
						}
					}
				});
		checkFontTimeBurnerRegular
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							checkFontBradleyHandITC.setChecked(false);
							checkFontCenturyGothic.setChecked(false);
							checkFontHatten.setChecked(false);
							checkFontVerdana.setChecked(false);
							checkFontTimeBurnerRegular.setChecked(true);
						}
					}
				});
		checkFontVerdana
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							checkFontBradleyHandITC.setChecked(false);
							checkFontCenturyGothic.setChecked(false);
							checkFontHatten.setChecked(false);
							checkFontTimeBurnerRegular.setChecked(false);
							checkFontVerdana.setChecked(true);
						}
					}
				});

		seekTextSize
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Maps progress 0 to size 5, so progress 15 gives 20. The value is stored
						// at once, so Done returns whatever size the bar shows.
						fontSize = progress + 5;
						txtViewSize.setTextSize(fontSize);

					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					public void onStopTrackingTouch(SeekBar seekBar) {
					}
				});

		btnChooseFontColor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				final ColorPickerDialogFragment d = new ColorPickerDialogFragment();

				final ArrayList<AbstractPalette> palettes = new ArrayList<AbstractPalette>();
				// A new dialog and palette list are built on each click; the first argument is the
				// id that later arrives as paletteId in onColorChanged.
				palettes.add(new ArrayPalette("base2", "Base 2", COLORS));
				palettes.add(new ArrayPalette("Material", "Material", MATERIAL_COLORS));

				d.setPalettes(palettes.toArray(new AbstractPalette[palettes.size()]));
				d.selectPaletteId(mSelectedPalette);

				d.show(getSupportFragmentManager(), "");

			}
		});

		btnDone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The font is taken from the checkboxes only at this point. The first checked box
				// in this order wins, and with none checked an empty string is returned.
				if (checkFontBradleyHandITC.isChecked()) {
					strFont = "bradh_itc.ttf";
				} else if (checkFontCenturyGothic.isChecked()) {
					strFont = "century_gothic.ttf";
				} else if (checkFontHatten.isChecked()) {
					strFont = "hatten.ttf";
				} else if (checkFontTimeBurnerRegular.isChecked()) {
					strFont = "timeburner_regular.ttf";
				} else if (checkFontVerdana.isChecked()) {
					strFont = "verdana.ttf";
				} else {
					strFont = "";
				}
				Intent intent = new Intent();
				// Extra keys match those read in onCreate, so the caller can pass the result
				// straight back in on the next launch.
				intent.putExtra("selected_font", strFont);
				intent.putExtra("selected_font_color", strColor);
				intent.putExtra("selected_font_size", fontSize);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
}
