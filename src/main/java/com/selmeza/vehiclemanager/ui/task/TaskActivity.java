/*
 * Hosts two list fragments in one container and switches between them by hiding one and showing
 * the other, so each keeps its own state. The options menu either opens the publish screen or
 * broadcasts a type filter over EventBus. A ReLogin event starts one login with the stored
 * account, which on success posts AddTask. The activity stays registered with EventBus from
 * onCreate until onDestroy.
 */
package com.selmeza.vehiclemanager.ui.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;

import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.event.AddTask;
import com.selmeza.vehiclemanager.event.ReLogin;
import com.selmeza.vehiclemanager.event.TaskType;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.LoginActivity;
import com.selmeza.vehiclemanager.ui.task.fragment.MineFragment;
import com.selmeza.vehiclemanager.ui.task.fragment.TaskInformationFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯: tabs "全部" (TaskInformationFragment) and "我的" (MineFragment), menu "+" to publish.
 */
public class TaskActivity extends BaseActivity {
    private static final String[] TAGS = {"all", "mine"};
    /**
     * Indexed by menu item id minus 2: id 2 posts "", id 3 posts "1", id 4 posts "2".
     */
    private static final String[] TYPES = {"", "1", "2"};
    private final Fragment[] pages = new Fragment[2];
    /**
     * Set while a login is in flight so that further ReLogin events are dropped; both login
     * outcomes reset it.
     */
    private boolean relogging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        setTitle("资讯");
        EventBus.getDefault().register(this);
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < 2; i++) {
            // After recreation the fragment manager already holds both fragments under these tags,
            // and reusing them avoids adding duplicates.
            pages[i] = fm.findFragmentByTag(TAGS[i]);
        }
        // Both fragments are added in one transaction, so a found first page means the second
        // exists too; the second starts hidden.
        if (pages[0] == null) {
            pages[0] = new TaskInformationFragment();
            pages[1] = new MineFragment();
            fm.beginTransaction().add(R.id.task_container, pages[0], TAGS[0])
                    .add(R.id.task_container, pages[1], TAGS[1]).hide(pages[1]).commit();
        }
        TabLayout tabs = findViewById(R.id.task_tabs);
        // Marks as selected the tab of whichever page is visible, so a recreated screen restores
        // its tab; the listener is attached afterwards, so this selection runs no transaction.
        tabs.addTab(tabs.newTab().setText("全部资讯"), !pages[0].isHidden());
        tabs.addTab(tabs.newTab().setText("我的资讯"), pages[0].isHidden());
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int i = tab.getPosition();
                // 1 - i holds only for exactly two pages: selecting tab 1 shows pages[1] and hides
                // pages[0].
                getSupportFragmentManager().beginTransaction().show(pages[i]).hide(pages[1 - i]).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, 1, 0, "发布").setIcon(R.mipmap.ic_menu_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 2, 1, "全部类型");
        menu.add(Menu.NONE, 3, 2, "找车");
        menu.add(Menu.NONE, 4, 3, "找人");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            showActivity(AddTaskActivity.class);
            return true;
        } else if (item.getItemId() >= 2 && item.getItemId() <= 4) {
            EventBus.getDefault().post(new TaskType().setType(TYPES[item.getItemId() - 2]));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The lists post ReLogin when the session expired: log in again, then reload both lists. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLogin(ReLogin event) {
        if (relogging) {
            return;
        }
        relogging = true;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
        // Uses the account stored in the default preferences; a missing value is sent as an empty
        // string.
        loginPost(sp.getString("com.selmeza.its.ztc.username", ""), sp.getString("com.selmeza.its.ztc.userpwd", ""), new LoginCallback() {
            @Override
            public void successLogin() {
                relogging = false;
                EventBus.getDefault().post(new AddTask());
            }

            @Override
            public void failedLogin(String msg) {
                relogging = false;
                toast("用户失效，请重新登陆");
                showActivity(LoginActivity.class);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, EventBus would keep delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
