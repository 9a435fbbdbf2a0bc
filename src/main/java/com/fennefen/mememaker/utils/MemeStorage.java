/*
 * Builds a fixed catalogue of meme templates in three categories and returns each category's list
 * by key. On first use the constructor fills the general, faces and Indian lists from string and
 * drawable resources. It reads titles through the activity passed to getInstance, then files each
 * list in a map under the AppConstants keys. The instance and its lists last for the process.
 * getMemeItems returns the stored lists themselves, so all callers share them and can change them.
 */
package com.fennefen.mememaker.utils;

import android.app.Activity;

import com.fennefen.mememaker.R;
import com.fennefen.mememaker.models.MemeItem;

import java.util.ArrayList;
import java.util.HashMap;

public class MemeStorage {

    /**
     * getInstance sets this before construction because the add methods below read it to resolve
     * titles. After the first call it is still updated but no longer read.
     */
    private static Activity mActivity;

    /**
     * The three category lists are filled once in the constructor and afterwards are reached only
     * through mHashMap.
     */
    private ArrayList<MemeItem> faceMemeList = new ArrayList<MemeItem>();
    private ArrayList<MemeItem> generalMemeList = new ArrayList<MemeItem>();
    private ArrayList<MemeItem> indianMemeList = new ArrayList<MemeItem>();
    /**
     * Maps each AppConstants category key to its list; the map holds the same list objects, not
     * copies.
     */
    private HashMap<String, ArrayList<MemeItem>> mHashMap = new HashMap<String, ArrayList<MemeItem>>();

    /**
     * Created on the first getInstance call and reused afterwards; no method resets it.
     */
    private static MemeStorage mInstance;

    /**
     * Fills all three lists before putting them in the map, which relies on getInstance having
     * already set mActivity.
     */
    private MemeStorage() {

        // Each call fills a separate list, so the order of these three calls does not change what
        // ends up in the map.
        addGeneralMemeToMemeList();
        addFaceMemeToMemeList();
        addIndianMemeToList();

        // These keys must equal the strings callers pass to getMemeItems; any other key finds no
        // list.
        mHashMap.put(AppConstants.HASHMAP_KEY_GENERAL, generalMemeList);
        mHashMap.put(AppConstants.HASHMAP_KEY_FACES, faceMemeList);
        mHashMap.put(AppConstants.HASHMAP_KEY_INDIAN, indianMemeList);

    }

    /**
     * Every call replaces mActivity, but only the first call builds the lists. A later call with
     * another activity returns the same instance with the titles resolved the first time.
     */
    public static MemeStorage getInstance(Activity activity) {
        mActivity = activity;
        if (mInstance == null) {
            mInstance = new MemeStorage();
        }

        // Returns the shared instance whether or not this call created it.
        return mInstance;
    }

    /**
     * Adds six general templates; each item gets a resolved title, a drawable id and false as its
     * third argument.
     */
    private void addGeneralMemeToMemeList() {
        // If the first getInstance call passed a null activity, this line throws a
        // NullPointerException and no instance is stored.
        MemeItem memeItem1 = new MemeItem(mActivity.getString(R.string.albert_einstein), R.drawable.m_albert_einstein, false);
        MemeItem memeItem2 = new MemeItem(mActivity.getString(R.string.awkard_moment_seailor), R.drawable.m_awkard_moment_seailon, false);
        MemeItem memeItem8 = new MemeItem(mActivity.getString(R.string.scared_man), R.drawable.m_scared_man, false);
        MemeItem memeItem9 = new MemeItem(mActivity.getString(R.string.sceptical_baby), R.drawable.m_sceptical_baby_s, false);
        MemeItem memeItem12 = new MemeItem(mActivity.getString(R.string.waiting_skeleton), R.drawable.m_waiting_skeleton_s, false);
        MemeItem memeItem13 = new MemeItem(mActivity.getString(R.string.are_you_serious), R.drawable.are_you_serious, false);

        // The add order, not the variable numbering, fixes each item's index: memeItem8 lands at
        // index 2 and memeItem13 at index 5.
        generalMemeList.add(memeItem1);
        generalMemeList.add(memeItem2);
        generalMemeList.add(memeItem8);
        generalMemeList.add(memeItem9);
        generalMemeList.add(memeItem12);
        generalMemeList.add(memeItem13);

    }

    /**
     * Adds 49 face templates, built the same way as the general ones.
     */
    private void addFaceMemeToMemeList() {
        // Each title and drawable are paired on one line, so changing a template means changing
        // both arguments together to keep the name matched to its image.
        MemeItem mMemeItemf1 = new MemeItem(mActivity.getString(R.string.hyper_troll), R.drawable.m_hyper_troll, false);
        MemeItem mMemeItemf2 = new MemeItem(mActivity.getString(R.string.crazy_rage), R.drawable.m_crazy_rage, false);
        MemeItem mMemeItemf3 = new MemeItem(mActivity.getString(R.string.angry_dark_stare), R.drawable.m_angry_dark_stare, false);
        MemeItem mMemeItemf4 = new MemeItem(mActivity.getString(R.string.angry_shaking), R.drawable.m_angry_shaking, false);
        MemeItem mMemeItemf5 = new MemeItem(mActivity.getString(R.string.troll_dad), R.drawable.m_troll_dad, false);
        MemeItem mMemeItemf6 = new MemeItem(mActivity.getString(R.string.lol_crazy), R.drawable.m_lol_crazy, false);
        MemeItem mMemeItemf7 = new MemeItem(mActivity.getString(R.string.troll_crazy), R.drawable.m_troll_crazy, false);
        MemeItem mMemeItemf8 = new MemeItem(mActivity.getString(R.string.oh_shit), R.drawable.m_oh_shit, false);
        MemeItem mMemeItemf9 = new MemeItem(mActivity.getString(R.string.son_i_am_disappoint), R.drawable.m_son_i_am_disappoint, false);
        MemeItem mMemeItemf10 = new MemeItem(mActivity.getString(R.string.crying), R.drawable.m_crying, false);
        MemeItem mMemeItemf11 = new MemeItem(mActivity.getString(R.string.nerd), R.drawable.m_nerd, false);
        MemeItem mMemeItemf12 = new MemeItem(mActivity.getString(R.string.forever_alone_happy), R.drawable.m_forever_alone_happy, false);
        MemeItem mMemeItemf13 = new MemeItem(mActivity.getString(R.string.happy_yes), R.drawable.m_happy_yes, false);
        MemeItem mMemeItemf14 = new MemeItem(mActivity.getString(R.string.oh_no), R.drawable.m_oh_no, false);
        MemeItem mMemeItemf15 = new MemeItem(mActivity.getString(R.string.why_you_no), R.drawable.m_y_u_no, false);
        MemeItem mMemeItemf16 = new MemeItem(mActivity.getString(R.string.reaction_guy), R.drawable.m_reaction_guy, false);
        MemeItem mMemeItemf17 = new MemeItem(mActivity.getString(R.string.huh), R.drawable.m_huh, false);
        MemeItem mMemeItemf18 = new MemeItem(mActivity.getString(R.string.conflicting_emotions), R.drawable.m_conflicting_emotions, false);
        MemeItem mMemeItemf19 = new MemeItem(mActivity.getString(R.string.unhappy), R.drawable.m_unhappy, false);
        MemeItem mMemeItemf20 = new MemeItem(mActivity.getString(R.string.questioning), R.drawable.m_questioning, false);
        MemeItem mMemeItemf21 = new MemeItem(mActivity.getString(R.string.sincere_troll), R.drawable.m_sincere_troll, false);
        MemeItem mMemeItemf22 = new MemeItem(mActivity.getString(R.string.sad_why), R.drawable.m_sad_why, false);
        MemeItem mMemeItemf23 = new MemeItem(mActivity.getString(R.string.baby_troll), R.drawable.m_baby_troll, false);
        MemeItem mMemeItemf24 = new MemeItem(mActivity.getString(R.string.female_seriously_glasses), R.drawable.m_female_seriously_glasses, false);
        MemeItem mMemeItemf25 = new MemeItem(mActivity.getString(R.string.jackie_chan), R.drawable.m_jackie_chan, false);
        MemeItem mMemeItemf26 = new MemeItem(mActivity.getString(R.string.high), R.drawable.m_high, false);
        MemeItem mMemeItemf27 = new MemeItem(mActivity.getString(R.string.whyyy), R.drawable.m_whyyy, false);
        MemeItem mMemeItemf28 = new MemeItem(mActivity.getString(R.string.creepy_glasses_guy), R.drawable.m_creepy_glasses_guy, false);
        MemeItem mMemeItemf29 = new MemeItem(mActivity.getString(R.string.brad_pit), R.drawable.m_brad_pitt, false);
        MemeItem mMemeItemf30 = new MemeItem(mActivity.getString(R.string.thumbs_up), R.drawable.m_thumbs_up, false);
        MemeItem mMemeItemf31 = new MemeItem(mActivity.getString(R.string.hmmm), R.drawable.m_hmmm, false);
        MemeItem mMemeItemf32 = new MemeItem(mActivity.getString(R.string.oh), R.drawable.m_oh, false);
        MemeItem mMemeItemf33 = new MemeItem(mActivity.getString(R.string.whyyy_backgrounded), R.drawable.m_whyyy_backgrounded, false);
        MemeItem mMemeItemf34 = new MemeItem(mActivity.getString(R.string.sad_shadow), R.drawable.m_sad_shadow, false);
        MemeItem mMemeItemf35 = new MemeItem(mActivity.getString(R.string.will_smith_tada), R.drawable.m_will_smith___tada, false);
        MemeItem mMemeItemf36 = new MemeItem(mActivity.getString(R.string.trex_rage), R.drawable.m_trex_rage, false);
        MemeItem mMemeItemf37 = new MemeItem(mActivity.getString(R.string.i_regret_nothing), R.drawable.m_i_regret_nothing, false);
        MemeItem mMemeItemf38 = new MemeItem(mActivity.getString(R.string.shocked), R.drawable.m_shocked, false);
        MemeItem mMemeItemf39 = new MemeItem(mActivity.getString(R.string.thanks), R.drawable.m_thanks, false);
        MemeItem mMemeItemf40 = new MemeItem(mActivity.getString(R.string.man_crying), R.drawable.m_man_crying, false);
        MemeItem mMemeItemf41 = new MemeItem(mActivity.getString(R.string.okay_pfftch), R.drawable.m_okay_pfftch, false);
        MemeItem mMemeItemf42 = new MemeItem(mActivity.getString(R.string.shrug), R.drawable.m_shrug, false);
        MemeItem mMemeItemf43 = new MemeItem(mActivity.getString(R.string.Ohhh_yes_front), R.drawable.m_ohhh_yes_front, false);
        MemeItem mMemeItemf44 = new MemeItem(mActivity.getString(R.string.okay_gusta), R.drawable.m_okay_gusta, false);
        MemeItem mMemeItemf45 = new MemeItem(mActivity.getString(R.string.oh_you), R.drawable.m_oh_you, false);
        MemeItem mMemeItemf46 = new MemeItem(mActivity.getString(R.string.facepalm_picard), R.drawable.m_facepalm_picard, false);
        MemeItem mMemeItemf47 = new MemeItem(mActivity.getString(R.string.objection), R.drawable.m_objection, false);
        MemeItem mMemeItemf48 = new MemeItem(mActivity.getString(R.string.chin_strapping), R.drawable.m_chin_strapping, false);
        MemeItem mMemeItemf49 = new MemeItem(mActivity.getString(R.string.that_is_suspicious), R.drawable.m_that_is_suspicious, false);


        // Each add appends, so item fN ends up at index N-1 (mMemeItemf15 at index 14) and the
        // list ends with 49 entries.
        faceMemeList.add(mMemeItemf1);
        faceMemeList.add(mMemeItemf2);
        faceMemeList.add(mMemeItemf3);
        faceMemeList.add(mMemeItemf4);
        faceMemeList.add(mMemeItemf5);
        faceMemeList.add(mMemeItemf6);
        faceMemeList.add(mMemeItemf7);
        faceMemeList.add(mMemeItemf8);
        faceMemeList.add(mMemeItemf9);
        faceMemeList.add(mMemeItemf10);
        faceMemeList.add(mMemeItemf11);
        faceMemeList.add(mMemeItemf12);
        faceMemeList.add(mMemeItemf13);
        faceMemeList.add(mMemeItemf14);
        faceMemeList.add(mMemeItemf15);
        faceMemeList.add(mMemeItemf16);
        faceMemeList.add(mMemeItemf17);
        faceMemeList.add(mMemeItemf18);
        faceMemeList.add(mMemeItemf19);
        faceMemeList.add(mMemeItemf20);
        faceMemeList.add(mMemeItemf21);
        faceMemeList.add(mMemeItemf22);
        faceMemeList.add(mMemeItemf23);
        faceMemeList.add(mMemeItemf24);
        faceMemeList.add(mMemeItemf25);
        faceMemeList.add(mMemeItemf26);
        faceMemeList.add(mMemeItemf27);
        faceMemeList.add(mMemeItemf28);
        faceMemeList.add(mMemeItemf29);
        faceMemeList.add(mMemeItemf30);
        faceMemeList.add(mMemeItemf31);
        faceMemeList.add(mMemeItemf32);
        faceMemeList.add(mMemeItemf33);
        faceMemeList.add(mMemeItemf34);
        faceMemeList.add(mMemeItemf35);
        faceMemeList.add(mMemeItemf36);
        faceMemeList.add(mMemeItemf37);
        faceMemeList.add(mMemeItemf38);
        faceMemeList.add(mMemeItemf39);
        faceMemeList.add(mMemeItemf40);
        faceMemeList.add(mMemeItemf41);
        faceMemeList.add(mMemeItemf42);
        faceMemeList.add(mMemeItemf43);
        faceMemeList.add(mMemeItemf44);
        faceMemeList.add(mMemeItemf45);
        faceMemeList.add(mMemeItemf46);
        faceMemeList.add(mMemeItemf47);
        faceMemeList.add(mMemeItemf48);
        faceMemeList.add(mMemeItemf49);

    }

    /**
     * Adds six templates to the third category, with titles resolved the same way as in the other
     * lists.
     */
    private void addIndianMemeToList() {

        // These variables are local to this method, so reusing the mMemeItemf names from the faces
        // method does not clash.
        MemeItem mMemeItemf1 = new MemeItem(mActivity.getString(R.string.efficiency), R.drawable.m_efficiency, false);
        MemeItem mMemeItemf2 = new MemeItem(mActivity.getString(R.string.hanging_tower), R.drawable.m_hanging_tower, false);
        MemeItem mMemeItemf3 = new MemeItem(mActivity.getString(R.string.indian_super_man), R.drawable.m_indian_super_man, false);
        MemeItem mMemeItemf4 = new MemeItem(mActivity.getString(R.string.lalu), R.drawable.m_lalu, false);
        MemeItem mMemeItemf5 = new MemeItem(mActivity.getString(R.string.modi), R.drawable.m_modi, false);
        MemeItem mMemeItemf6 = new MemeItem(mActivity.getString(R.string.tensed_kejriwal), R.drawable.m_tensed_kejriwal, false);

        // As in the other lists, the add order sets the index, from 0 for mMemeItemf1 to 5 for
        // mMemeItemf6.
        indianMemeList.add(mMemeItemf1);
        indianMemeList.add(mMemeItemf2);
        indianMemeList.add(mMemeItemf3);
        indianMemeList.add(mMemeItemf4);
        indianMemeList.add(mMemeItemf5);
        indianMemeList.add(mMemeItemf6);

    }

    /**
     * Looks up a category list by its AppConstants key. An unknown or null key returns null,
     * because HashMap.get does so and allows a null key.
     */
    public ArrayList<MemeItem> getMemeItems(String key) {

        // The returned list is the stored one, so adding or removing items through it changes what
        // every later caller sees.
        return mHashMap.get(key);

    }

}
