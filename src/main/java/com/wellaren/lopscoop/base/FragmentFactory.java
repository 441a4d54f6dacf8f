/*
 * Maps a page title string to a newly built BaseFragment for that page. The switch matches the
 * exact string, case included, so "SEARCH" matches but "Search" does not. Each call creates a
 * fresh instance with no caching. A title with no matching case returns null, and callers receive
 * that null.
 */
package com.wellaren.lopscoop.base;

import com.wellaren.lopscoop.common.image.fragment.ImageSlideFragment;
import com.wellaren.lopscoop.common.image.fragment.PicListFragment;
import com.wellaren.lopscoop.earn.fragment.EarnFragment;
import com.wellaren.lopscoop.home.fragments.ImageFragment;
import com.wellaren.lopscoop.login.fragment.LoginRegisterFragment;
import com.wellaren.lopscoop.login.fragment.ResetPasswordFragment;
import com.wellaren.lopscoop.lopscoop.fragment.EditChanelFragment;
import com.wellaren.lopscoop.lopscoop.fragment.LopScoopFragments;
import com.wellaren.lopscoop.my.fragment.AccountFragment;
import com.wellaren.lopscoop.my.fragment.AddAccountFragment;
import com.wellaren.lopscoop.my.fragment.FeedBackFragment;
import com.wellaren.lopscoop.my.fragment.MyFragment;
import com.wellaren.lopscoop.my.fragment.MyFriendsFragment;
import com.wellaren.lopscoop.my.fragment.NoviceCodeFragment;
import com.wellaren.lopscoop.my.fragment.NoviceFragment;
import com.wellaren.lopscoop.my.fragment.NoviceMailFragment;
import com.wellaren.lopscoop.my.fragment.ProblemFragment;
import com.wellaren.lopscoop.my.fragment.RankFragment;
import com.wellaren.lopscoop.my.fragment.ShareFragment;
import com.wellaren.lopscoop.my.fragment.WithdrawalFragment;
import com.wellaren.lopscoop.search.fragment.DetailSearchVideoFragment;
import com.wellaren.lopscoop.search.fragment.SearchFragment;
import com.wellaren.lopscoop.sidebar.fragment.BookmarksFragment;
import com.wellaren.lopscoop.sidebar.fragment.TagsFragment;
import com.wellaren.lopscoop.sidebar.fragment.TrendingFragment;
import com.wellaren.lopscoop.video.fragment.DetailVideoFragment;
import com.wellaren.lopscoop.video.fragment.VideoFragments;

public class FragmentFactory {

    public static BaseFragment createFragment(String index) {
        BaseFragment fragment = null;
        // A null title throws NullPointerException here, because a string switch calls hashCode on
        // it.
        switch (index){
            case "LopScoop":
                fragment = new LopScoopFragments();
                break;
            case "Trending":
                fragment = new TrendingFragment();
                break;
            case "My Favourites":
                fragment = new BookmarksFragment();
                break;
            case "Video":
                fragment = new VideoFragments();
                break;

            case "Log in":
                // Login and registration share one fragment class; the mode argument 1 or 2
                // selects which one it shows.
                fragment = LoginRegisterFragment.newInstance(1);
                break;
            case "REGISTER":
                fragment = LoginRegisterFragment.newInstance(2);
                break;
            case "FORGET":
                // Built with a null constructor argument, unlike the other cases, which use
                // no-argument constructors or newInstance.
                fragment = new ResetPasswordFragment(null);
                break;
            case "TAGS":
                fragment = new TagsFragment();
                break;
           case "SEARCH":
                fragment = new SearchFragment();
                break;

            case "Edit Categories":
                fragment = new EditChanelFragment();
                break;

         case "Video Detail":
                fragment = new DetailVideoFragment();
                break;

         // A key separate from "Video Detail" that maps to a different fragment class.
         case "Video DetailSearch":
                fragment = new DetailSearchVideoFragment();
                break;

            //======= My =======
            case "My":
                fragment = new MyFragment();
                break;
            // The keys here are display titles and do not have to match the class names; for
            // example, "Daily Task" builds an EarnFragment.
            case "Newbie Task":
                fragment = new NoviceFragment();
                break;
            case "Daily Task":
                fragment = new EarnFragment();
                break;
            case "My friends":
                fragment = new MyFriendsFragment();
                break;
            case "Account Record":
                fragment = new AccountFragment();
                break;
            case "Share Record":
                fragment = new ShareFragment();
                break;
            case "My Grade":
                fragment = new RankFragment();
                break;
            case "Withdrawal":
                fragment = new WithdrawalFragment();
                break;

            case "Common problem":
                fragment = new ProblemFragment();
                break;
            case "Invitation code":
                fragment = new NoviceCodeFragment();
                break;
            case "Link Email":
                fragment = new NoviceMailFragment();
                break;
            case "Paytm Account":
                fragment = new AddAccountFragment();
                break;
            case "Feedback":
                fragment = new FeedBackFragment();
                break;
            //======================= Images =======================
            case "Pictures":
                fragment = new PicListFragment();
                break;

            // "IMAGES" and "Pictures" are different keys that build different fragment classes.
            case "IMAGES":
                fragment = new ImageFragment();
                break;
            case "IMAGE SLIDE":
                fragment = new ImageSlideFragment();
                break;

        }

        // Still null when no case matched.
        return fragment;
    }
}
