/*
 * Shows a fixed grid of thirteen built-in meme images with captions and opens the edit screen for
 * a tapped cell. onCreateView inflates the layout, finds the grid in init and wires the tap
 * listener in onClick. It then copies the two parallel arrays into lists for the adapter. The host
 * must be HomeActivity, since onCreate casts to it to hide the action bar spinner.
 */
package com.fennefen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fennefen.mememaker.HomeActivity;
import com.fennefen.mememaker.MemeEditActivity;
import com.fennefen.mememaker.R;
import com.fennefen.mememaker.adapter.MemeListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class DemoFragment extends BaseFragments {
    private GridView gridView;
    /**
     * Public and static, and paired by index with memeImageNames; both hold thirteen entries, so
     * cell 0 shows pic20 with the first caption.
     */
    public static Integer[] memeImage = {R.drawable.pic20, R.drawable.pic21,
            R.drawable.pic2, R.drawable.pic22, R.drawable.pic23,
            R.drawable.pic4, R.drawable.pic5, R.drawable.pic6,
            R.drawable.pic8, R.drawable.pic10,R.drawable.pic11,
            R.drawable.pic12,R.drawable.pic13};

    private String[] memeImageNames = {"Angry Indian Mom",
            "This is why I bomb people", "Philosoraptor",
            "Scared Persone", "What if I told you",
            "First World Problems", "Confession Bear", "Success Kid", "Super man", "Hunger",
            "Tough Love Baby", "Approving Obama", "Crabe"};

    private ArrayList<String> memeNameList=new ArrayList<String>();
    private ArrayList<Integer> memeImageList=new ArrayList<Integer>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HomeActivity) getActivity()).hideNavigationSpinnerOnActionBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.demo_layout, container, false);
        // init must run before onClick, because onClick reads the gridView that init assigns.
        init(view);
        onClick();

        memeNameList.addAll(Arrays.asList(memeImageNames));
        memeImageList.addAll(Arrays.asList(memeImage));
        MemeListAdapter adapter=new MemeListAdapter(getActivity(), memeNameList, memeImageList);
        gridView.setAdapter(adapter);
        return view;
    }

    @Override
    public void init(View view) {
        gridView = (GridView)view.findViewById(R.id.memeList);
    }

    @Override
    public void onClick() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent=new Intent(getActivity(), MemeEditActivity.class);
                // Only the tapped grid index travels in the extra, not a drawable id; for the
                // third cell this is 2, whose image in memeImage is pic2.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
