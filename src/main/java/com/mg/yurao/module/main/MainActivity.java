/*
 * Hosts the main screen: a ViewPager2 of four pages driven only by a bottom navigation bar, plus a
 * side drawer whose items open ads, consent, help, about and settings. setupUi wires the toolbar,
 * drawer, insets and pager. The page indices used by the bottom bar and the back handler follow
 * the order in which initFragments adds the pages. The back handler first closes the drawer, then
 * returns to the home page, and only then lets the system go back. Premium state, read through
 * PremiumAdHelper, hides or relabels upgrade items in both the drawer and the toolbar menu
 * whenever the activity resumes.
 */
package com.mg.yurao.module.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.mg.base.Logger;
import com.mg.yurao.R;
import com.mg.yurao.base.BaseActivity;
import com.mg.yurao.databinding.ActivityDrawerBinding;
import com.mg.yurao.datapter.MainFragmentPagerAdapter;
import com.mg.yurao.module.conversation.ConversationFragment;
import com.mg.yurao.module.home.HomeFragment;
import com.mg.yurao.module.image.TextTranslateFragment;
import com.mg.yurao.module.setting.SettingsActivity;
import com.mg.yurao.module.setting.about.AboutActivity;
import com.mg.yurao.module.setting.FloatSettingsFragment;
import com.mg.yurao.pop.ConfirmDialog;
import com.mg.yurao.utils.PremiumAdHelper;
import com.mg.yurao.utils.StatusBarHelper;
import com.mg.yurao.web.activity.WebActivity;

import java.util.ArrayList;

public class MainActivity extends BaseActivity<ActivityDrawerBinding> implements NavigationView.OnNavigationItemSelectedListener
{

    /**
     * Pages in pager order: 0 home, 1 text translate, 2 conversation, 3 floating settings.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    public ConfirmDialog popController;

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the result API requires. The result is only logged.
     */
    ActivityResultLauncher<IntentSenderRequest> updateResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(),
            MainActivity::onUpdateResult
    );



    @Override
    protected void initViews()
    {
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_drawer;
    }


    private static void onUpdateResult(ActivityResult result){
        Logger.debug("update  result:"+result.getResultCode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The callback is tied to this activity's lifecycle and is enabled from the start, so it
        // sees every back press while the activity is at least started.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 处理返回按钮逻辑
                if(mBinding.drawerLayout.isDrawerOpen(GravityCompat.START))
                {
                    mBinding.drawerLayout.closeDrawer(GravityCompat.START);
                }else {
                    // Any selected page other than home sends back to page 0 instead of leaving.
                    // If no bottom item is checked, Menu.NONE also differs from nav_home, so it
                    // goes home too.
                    if(checkedItemIdOf(MainActivity.this, mBinding.appBarMain.contentMain.bottomNav) != R.id.nav_home)
                    {
                        mBinding.appBarMain.contentMain.viewPager.setCurrentItem(0, false);
                        mBinding.appBarMain.contentMain.bottomNav.setSelectedItemId(R.id.nav_home);
                        mBinding.appBarMain.toolbar.setTitle(R.string.home_str);
                    }else {
                        // 关闭此回调，并触发默认返回行为
                        setEnabled(false);
                        MainActivity.this.getOnBackPressedDispatcher().onBackPressed();
                        setEnabled(true);
                    }
                }

            }
        });

    }

    /**
     * Both branches draw the layout behind the status bar. The true branch also asks for dark
     * status bar icons, and the false branch keeps the layout stable instead.
     */
    private static void setFullscreen(Activity activity, boolean fullscreen) {
        View decorView = activity.getWindow().getDecorView();
        if (fullscreen) {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Runs on the main looper so delayed drawer closes touch views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());


    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.nav_settings:
                // Items that show ads or dialogs close the drawer at once. Items that start
                // another activity close it after a delay instead.
                PremiumAdHelper.showAppOpenAd(this);
                closeDrawer();
                break;
            case R.id.nav_exchange_test:
            {
                PremiumAdHelper.showExchangeTest(this);
                closeDrawer();
                break;
            }
            case R.id.nav_share:
            {
                PremiumAdHelper.showBottomSheet(getSupportFragmentManager());
                closeDrawer();
                break;
            }
            case R.id.nav_vip:
            {
                PremiumAdHelper.showPromoDialog(this);
                closeDrawer();
                break;
            }
            case R.id.nav_upgrade: {
                PremiumAdHelper.showNativeAd(this,"toolbar");
                closeDrawer();

                break;
            }
            case R.id.nav_privacy:
            {
                PremiumAdHelper.startAdsConsent(this);
                closeDrawer();
                break;
            }
            case R.id.nav_help:
            {
                // The help page is loaded from the app's bundled assets.
                WebActivity.start(this, this.getString(R.string.help_content),"file:///android_asset/help/help_en.html");
                scheduleCloseDrawer();
                break;
            }
            case R.id.nav_about:
            {
                // 显示关于信息
                startActivity(new Intent(this,AboutActivity.class));
                scheduleCloseDrawer();
                break;
            }
            case R.id.nav_floating_settings:
            {
                // 显示浮动配置
                startActivity(new Intent(this,SettingsActivity.class));
                scheduleCloseDrawer();
                break;
            }
            default:
                break;
        }
        // Returning false means the drawer never shows the tapped item as selected.
        return false;
    }

    public void closeDrawer()
    {
        if (mBinding.drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            mBinding.drawerLayout.closeDrawer(GravityCompat.START);
        }
    }


    /**
     * A static bridge so the anonymous back callback can read the bottom bar's checked item.
     */
    static int checkedItemIdOf(MainActivity activity,BottomNavigationView navView)
    {
        return activity.findCheckedItemId(navView);
    }
    /**
     * 处理底部导航项选择事件
     * @param item 被选中的菜单项
     * @return 是否处理了该事件
     */
    private boolean onBottomNavItemSelected(@NonNull MenuItem item)
    {
        int itemId = item.getItemId();

        // Each bottom item picks a fixed pager index without animation and sets the toolbar title.
        // An unknown id changes nothing but is still reported as handled, so the bar still marks
        // it selected.
        if(itemId == R.id.translate_image_fragment)
        {
            mBinding.appBarMain.contentMain.viewPager.setCurrentItem(2, false);
            mBinding.appBarMain.toolbar.setTitle(R.string.translate_image_fragment);
        }else if(itemId == R.id.nav_floating_settings)
        {
            mBinding.appBarMain.contentMain.viewPager.setCurrentItem(3, false);
            mBinding.appBarMain.toolbar.setTitle(R.string.translate_chat_fragment_str);
        }else if(itemId == R.id.nav_home)
        {
            mBinding.appBarMain.contentMain.viewPager.setCurrentItem(0, false);
            mBinding.appBarMain.toolbar.setTitle(R.string.home_str);
        }else if(itemId == R.id.text_translate_fragment)
        {
            mBinding.appBarMain.contentMain.viewPager.setCurrentItem(1, false);
            mBinding.appBarMain.toolbar.setTitle(R.string.vip_str);
        }


        return true;
    }

    /**
     * 处理导航图标（汉堡按钮）点击事件
     * @param view 被点击的视图
     */
    private void onNavigationIconClick(@NonNull View view)
    {
        mBinding.drawerLayout.openDrawer(mBinding.navView);
    }

    /**
     * Returns the first checked item's id, or Menu.NONE when nothing in the bar's menu is checked.
     */
    private int findCheckedItemId(BottomNavigationView navView)
    {
        int checkedItemId = Menu.NONE;
        Menu menu = navView.getMenu();
        for(int i = 0; i < navView.getMenu().size(); i++)
        {
            MenuItem menuItem = menu.getItem(i);
            if(menuItem.isChecked())
            {
                checkedItemId = menuItem.getItemId();
                break;
            }
        }
        return checkedItemId;
    }

    /**
     * 保持底部导航条在系统导航栏上方。
     */
    private void applyBottomNavInsets() {
        final BottomNavigationView bottomNav = mBinding.appBarMain.contentMain.bottomNav;
        // The starting padding is captured once, so the inset is added to the layout's own padding
        // rather than piling up on an already padded value.
        final int paddingBottom = bottomNav.getPaddingBottom();
        // Posting waits until the view is attached, since root insets can be null before that. If
        // they are still null, the padding is left unchanged.
        bottomNav.post(new Runnable() {
            @Override
            public void run() {
                WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(bottomNav);
                if (insets == null) {
                    return;
                }
                // Display cutouts are combined with the system bars, so the bottom padding also
                // clears a cutout at the bottom edge. For example, 0 padding and a 48 px bar give
                // 48.
                Insets bars = insets.getInsets(
                        WindowInsetsCompat.Type.systemBars() |
                                WindowInsetsCompat.Type.displayCutout());
                bottomNav.setPadding(
                        bottomNav.getPaddingLeft(),
                        bottomNav.getPaddingTop(),
                        bottomNav.getPaddingRight(),
                        paddingBottom + bars.bottom
                );
                Logger.debug("BottomNavInsets: bottom inset = " + bars.bottom);
            }
        });
    }







    private void initFragments()
    {
        // Clearing first stops a second setupUi call from appending a second set of pages.
        mFragments.clear();
        mFragments.add(HomeFragment.newInstance());
        mFragments.add(TextTranslateFragment.newInstance());
        mFragments.add(ConversationFragment.newInstance());
        mFragments.add(FloatSettingsFragment.newInstance());
    }

    @Override
    protected void setupUi()
    {

        // The base setup runs first, and mBinding is used right after it.
        super.setupUi();
        setSupportActionBar(mBinding.appBarMain.toolbar);
        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu_hamburger);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mBinding.navView.setNavigationItemSelectedListener(this);

        StatusBarHelper.create(this)
                .setDrawer(true, R.id.app_bar_main)
                .setStatusBarColor(getResources().getColor(R.color.purple_500))
                .apply();

        // Called before the insets are read so the layout already extends behind the system bars
        // when the bottom padding is worked out.
        setFullscreen(MainActivity.this, true);
        applyBottomNavInsets();

         initFragments();
        MainFragmentPagerAdapter adapter = new MainFragmentPagerAdapter(this.getSupportFragmentManager(),this.getLifecycle());
        adapter.setItems(mFragments);

        mBinding.appBarMain.contentMain.viewPager.setAdapter(adapter);
        mBinding.appBarMain.contentMain.viewPager.canScrollVertically(1);
        // Swiping is turned off, so pages change only through the bottom bar and the back handler.
        mBinding.appBarMain.contentMain.viewPager.setUserInputEnabled(false);
        // A limit of 3 keeps all four pages alive, so switching tabs does not recreate them.
        mBinding.appBarMain.contentMain.viewPager.setOffscreenPageLimit(3);
        mBinding.appBarMain.contentMain.bottomNav.setOnItemSelectedListener(this::onBottomNavItemSelected);
        mBinding.appBarMain.toolbar.setNavigationOnClickListener(this::onNavigationIconClick);

    }




    /**
     * Kept so onResume can update the toolbar unlock item. It stays null until the options menu is
     * first prepared.
     */
    private MenuItem toolbarMenuItem;



    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        int itemId = item.getItemId();
        if(itemId == R.id.action_unlock)
        {

            PremiumAdHelper.showNativeAd(this,"toolbar_main");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Inflates only when the unlock item is missing, so repeated prepares do not add duplicate
        // items.
        if (menu.findItem(R.id.action_unlock) == null)
        {
            getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        }
        // 获取 unlockItem
        toolbarMenuItem = menu.findItem(R.id.action_unlock);
        toolbarMenuItem.setVisible(!PremiumAdHelper.isPremium());
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so menus reflect premium state bought or restored on other
        // screens.
        updateMenuItems();
    }


    /**
     * 更新菜单项显示
     */
    private void updateMenuItems() {
        Menu menu = mBinding.navView.getMenu();
        // 控制侧滑菜单中 nav_upgrade 的显示
        MenuItem navUpgrade = menu.findItem(R.id.nav_upgrade);
        navUpgrade.setVisible(!PremiumAdHelper.isPremium());
        MenuItem navConset = menu.findItem(R.id.nav_privacy);
        // The privacy item's title depends on premium state: premium users see the ads consent
        // label, and others see the cost label.
        navConset.setTitle(getString(PremiumAdHelper.isPremium()?R.string.ads_consent:R.string.cost));

        // 控制工具栏中 unlockItem 的显示
        if (toolbarMenuItem != null) {
            toolbarMenuItem.setVisible(!PremiumAdHelper.isPremium());
        }
    }


    public void scheduleCloseDrawer() {
        // The 200 ms delay lets the newly started activity begin before the drawer animates shut.
        handler.postDelayed(this::closeDrawer, 200);
    }
}
