/*
 * Shows meme templates from MemeStorage in a grid and sends a tapped template to the edit screen.
 * onCreateView gets the storage, inflates the layout, finds the grid and attaches the tap
 * listener. It then loads the "General" items into memeList, which the adapter and the tap handler
 * share. setMemeList later swaps in another key's items through that same list. onActivityResult
 * turns returned file paths into CustomGallery items and opens the create editor with them, and
 * onCreate casts the host to HomeActivity to show the navigation spinner.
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
import com.fennefen.mememaker.MemeCreateEditor;
import com.fennefen.mememaker.MemeEditActivity;
import com.fennefen.mememaker.R;
import com.fennefen.mememaker.adapter.MyAdapter;
import com.fennefen.mememaker.models.MemeItem;
import com.fennefen.mememaker.utils.MemeStorage;
import com.fennefen.mememaker.widgets.CustomGallery;

import java.util.ArrayList;

public class HomeFragment extends BaseFragments {
    private GridView mGridView;
    private MyAdapter adapter;
    private MemeStorage mMemeStorage;
    private ArrayList<MemeItem> memeList = new ArrayList<MemeItem>();

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((HomeActivity) getActivity()).displayNavigationSpinnerOnActionBar();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Assigned here rather than in onCreate; setMemeList fetches it again if it is still null.
		mMemeStorage = MemeStorage.getInstance(getActivity());
		View view = inflater.inflate(R.layout.home_fragment_layout, container,
				false);

		init(view);
		onClick();

		// memeList is filled before the adapter exists, and the same list object is then handed to
		// the adapter below.
		memeList.addAll(mMemeStorage.getMemeItems("General"));


		adapter = new MyAdapter(getActivity());
		mGridView.setAdapter(adapter);
		adapter.setMemeList(memeList);
		return view;

	}

    /**
     * Builds six fixed MemeItems from string and drawable resources and appends them to memeList
     * in this order; each starts with the flag false.
     */
    private void addItemToMemeList() {
        MemeItem m_albert_einstein = new MemeItem(
                getString(R.string.albert_einstein),
                R.drawable.m_albert_einstein, false);
        MemeItem m_awkard_moment_seailon = new MemeItem(
                getString(R.string.awkard_moment_seailor),
                R.drawable.m_awkard_moment_seailon, false);

        MemeItem m_scared_man = new MemeItem(
                getString(R.string.scared_man),
                R.drawable.m_scared_man, false);
        MemeItem m_sceptical_baby = new MemeItem(
                getString(R.string.sceptical_baby),
                R.drawable.m_sceptical_baby_s, false);

        MemeItem m_suprised_koala = new MemeItem(
                getString(R.string.surprised_koala),
                R.drawable.m_surprised_koala, false);
        MemeItem waiting_skeleton = new MemeItem(
                getString(R.string.waiting_skeleton),
                R.drawable.m_waiting_skeleton_s, false);
        memeList.add(m_albert_einstein);
        memeList.add(m_awkard_moment_seailon);
        memeList.add(m_scared_man);
        memeList.add(m_sceptical_baby);
        memeList.add(m_suprised_koala);
        memeList.add(waiting_skeleton);
    }

    @Override
	public void init(View view) {
		mGridView = (GridView) view.findViewById(R.id.memeGridView);
	}

	@Override
	public void onClick() {
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				final Intent intent = new Intent(getActivity(),
						MemeEditActivity.class);
				// MemeItem goes as a Parcelable. position indexes memeList, the same list the
				// adapter shows.
				intent.putExtra("meme_item", memeList.get(position));
				startActivity(intent);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 200 with RESULT_OK is handled; any other result does nothing beyond
		// the superclass call.
		if (requestCode == 200 && resultCode == Activity.RESULT_OK) {

			String[] all_path = data.getStringArrayExtra("all_path");

			ArrayList<CustomGallery> selectedImageList = new ArrayList<CustomGallery>();

			// Each path becomes one CustomGallery with only sdcardPath set, so three returned
			// paths give a list of three items, sent on as a Parcelable list.
			for (String path : all_path) {
				CustomGallery item = new CustomGallery();
				item.sdcardPath = path;
				selectedImageList.add(item);

				System.out.println("" + item);
			}

			final Intent intent = new Intent(getActivity(),
					MemeCreateEditor.class);
			intent.putParcelableArrayListExtra("selectedImageList", selectedImageList);
			startActivity(intent);

		}

	}

	/**
	 * Replaces the grid contents with the items stored under key. This must run after
	 * onCreateView, because adapter is created there and used here.
	 */
	public void setMemeList(String key) {
		// Clearing first keeps the previous key's items from mixing with the new ones.
		memeList.clear();
        if(mMemeStorage ==null){
            mMemeStorage = MemeStorage.getInstance(getActivity());
        }
		memeList.addAll(mMemeStorage.getMemeItems(key));
		// Hands over the same memeList, so the tap listener and the adapter keep indexing one
		// list.
		adapter.setMemeList(memeList);
	}


}
