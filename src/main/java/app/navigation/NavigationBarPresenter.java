/*
 * Connects a menu object to a NavigationBarMenuView. initForMenu stores the menu and passes it to
 * the view's initialize. updateMenuView calls one of two view methods depending on cleared, unless
 * updates are suspended. Save and restore carry the view's selected item id and its badge data
 * through the nested Parcelable. setMenuView must be called before initForMenu, updateMenuView or
 * either state method, since each dereferences menuView. The submenu, action-view and action-item
 * callbacks do nothing and return false.
 */
package app.navigation;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.appcompat.view.menu.g_2;
import androidx.appcompat.view.menu.i_2;
import androidx.appcompat.view.menu.m_2;
import androidx.appcompat.view.menu.r_2;

import com.google.android.material.navigation.NavigationBarMenuView;

import l7.h_2;

public class NavigationBarPresenter implements m_2 {

    public g_2 menu;
    public NavigationBarMenuView menuView;
    /**
     * While true, updateMenuView returns at once. Clearing the flag does not replay the skipped
     * updates, so a later updateMenuView call is needed.
     */
    public boolean updateSuspended = false;

    /**
     * Reported by getId and set only through setSelectedId. It is separate from the view's
     * selected item id, which is what SavedState stores.
     */
    public int selectedId;

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public void setMenuView(NavigationBarMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void initForMenu(Context context, g_2 menu) {
        this.menu = menu;
        // The context argument is not used; the view is initialized with the menu just stored in
        // the field.
        menuView.initialize(menu);
    }

    @Override
    public void updateMenuView(boolean cleared) {
        if (updateSuspended) {
            return;
        }
        // cleared picks which of the view's two refresh calls runs; exactly one of them runs per
        // unsuspended call.
        if (cleared) {
            menuView.c();
        } else {
            menuView.j();
        }
    }

    public void setUpdateSuspended(boolean updateSuspended) {
        this.updateSuspended = updateSuspended;
    }

    @Override
    public void onCloseMenu(g_2 menu, boolean allMenusAreClosing) {
    }

    @Override
    public boolean onSubMenuSelected(r_2 subMenu) {
        return false;
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public boolean expandItemActionView(g_2 menu, i_2 item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(g_2 menu, i_2 item) {
        return false;
    }

    @Override
    public int getId() {
        return selectedId;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState();
        // Both values are read from the view at save time, not from this presenter's fields. The
        // badge drawables are converted by a7.b_2.c into the h_2 that the parcel carries.
        savedState.selectedId = menuView.getSelectedItemId();
        savedState.badgeStates = a7.b_2.c(menuView.getBadgeDrawables());
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any other Parcelable type, including null, fails the instanceof test and leaves the view
        // untouched.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            // The selection is restored first. The badges are then rebuilt from the saved h_2
            // using the view's own context and installed on the view.
            menuView.i(savedState.selectedId);
            SparseArray<a7.a_2> badgeDrawables =
                    a7.b_2.b(
                            menuView.getContext(), savedState.badgeStates);
            menuView.setBadgeDrawables(badgeDrawables);
        }
    }

    /**
     * The parcel layout is selectedId followed by badgeStates. writeToParcel and the Parcel
     * constructor must keep that same order, or restored values shift.
     */
    public static class SavedState implements Parcelable {
        public int selectedId;

        public h_2 badgeStates;

        public SavedState() {
        }

        public SavedState(Parcel in) {
            selectedId = in.readInt();
            // SavedState's own class loader is used to rebuild the nested h_2 parcelable.
            badgeStates = in.readParcelable(getClass().getClassLoader());
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(selectedId);
            dest.writeParcelable(badgeStates, 0);
        }

        /**
         * Parcelable requires this static CREATOR so the framework can rebuild saved states from a
         * parcel and allocate arrays of them.
         */
        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
