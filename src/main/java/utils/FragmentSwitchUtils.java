package utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class FragmentSwitchUtils {

    /**
     * Shows the fragment at index in the container and hides the others. Each fragment is added
     * the first time it is shown. The visible hint follows, which is what starts the lazy loading
     * of the base fragments.
     */
    public static void setDisplayCurrentFragment(FragmentManager fragmentManager, List<Fragment> fragments,
                                                 int containerId, int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    transaction.add(containerId, fragment, String.valueOf(i));
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).setUserVisibleHint(i == index);
        }
    }
}
