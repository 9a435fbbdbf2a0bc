/*
 * Stand-in for the colour picker library org.dmfs.android.colorpicker, which no package registry
 * serves: written for this app from SettingsActivity's calls. The dialog shows one palette's
 * colours as swatches, with a button per palette to switch, and reports the tapped colour, or a
 * cancel, to the activity that shows it, which implements ColorDialogResultListener.
 */
package org.dmfs.android.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.dmfs.android.colorpicker.palettes.AbstractPalette;

public class ColorPickerDialogFragment extends DialogFragment {

    public interface ColorDialogResultListener {
        void onColorChanged(int color, String paletteId, String colorName, String paletteName);

        void onColorDialogCancelled();
    }

    private AbstractPalette[] mPalettes = new AbstractPalette[0];
    private AbstractPalette mPalette;

    public void setPalettes(AbstractPalette[] palettes) {
        mPalettes = palettes;
        mPalette = palettes.length > 0 ? palettes[0] : null;
    }

    /**
     * Opens the dialog on the palette with this id; an unknown id or null keeps the first one.
     */
    public void selectPaletteId(String paletteId) {
        for (AbstractPalette palette : mPalettes) {
            if (palette.getId().equals(paletteId)) {
                mPalette = palette;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int swatchSize = (int) (48 * getResources().getDisplayMetrics().density);
        final GridView grid = new GridView(getActivity());
        grid.setId(android.R.id.list);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(swatchSize);
        final BaseAdapter swatches = new BaseAdapter() {
            @Override
            public int getCount() {
                return mPalette.getNumberOfColors();
            }

            @Override
            public Object getItem(int position) {
                return mPalette.getColor(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View swatch = new View(getActivity());
                swatch.setLayoutParams(new AbsListView.LayoutParams(swatchSize, swatchSize));
                swatch.setBackgroundColor(mPalette.getColor(position));
                return swatch;
            }
        };
        grid.setAdapter(swatches);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int color = mPalette.getColor(position);
                ((ColorDialogResultListener) getActivity()).onColorChanged(color, mPalette.getId(),
                        String.format("#%08X", color), mPalette.getName());
                dismiss();
            }
        });

        LinearLayout paletteButtons = new LinearLayout(getActivity());
        for (final AbstractPalette palette : mPalettes) {
            Button button = new Button(getActivity());
            button.setText(palette.getName());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPalette = palette;
                    swatches.notifyDataSetChanged();
                }
            });
            paletteButtons.addView(button);
        }
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(paletteButtons);
        content.addView(grid);
        return new AlertDialog.Builder(getActivity()).setView(content)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ((ColorDialogResultListener) getActivity()).onColorDialogCancelled();
    }
}
