/*
 * Robolectric tests that drive the whole app from its launcher activity through splash, tabs,
 * search, history and the in-app browser. The helpers chain screens: launch starts the launcher,
 * next checks and builds whichever activity the last one started, and idle moves the main looper's
 * clock so posted delays run. Robolectric gives each test a fresh application, so any saved
 * history a test sees was written in that same test.
 */
package com.sytevo.hongkong.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.channel.ChannelConfig;
import com.sytevo.hongkong.fragment.PersonalFragment;
import com.sytevo.hongkong.fragment.RecommendFragment;
import com.sytevo.japan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Every test starts from the launcher activity, as the host does. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Finds the launcher class through the package manager's launch intent, so the test follows
	 * what the manifest names; setup runs the activity through create, start and resume.
	 */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<?> launcher = Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
	}

	/**
	 * Pops the next started intent, so each call consumes one start; if nothing was started the
	 * intent is null and the call fails on getComponent.
	 */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/**
	 * Advances the main looper's clock by millis, running every task posted for that span; idle(0)
	 * runs only tasks already due.
	 */
	static void idle(long millis) {
		org.robolectric.shadows.ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	/**
	 * 2500 ms is enough because the splash test shows nothing starts by 2000 ms and MainActivity
	 * has started by 2500 ms.
	 */
	static MainActivity main() throws Exception {
		Activity splash = launch();
		idle(2500);
		return next(splash, MainActivity.class);
	}

	/**
	 * idle(0) lets the fragment transaction commit before the container is read, so the returned
	 * fragment is the one the tap shows.
	 */
	static Fragment tap(MainActivity main, int id) {
		main.findViewById(id).performClick();
		idle(0);
		return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	/**
	 * With withHistory, pushes the loaded url and a second page into the shadow's history, so the
	 * page can go back without any network load.
	 */
	static WebView page(Activity activity, boolean withHistory) {
		WebView page = (WebView) activity.findViewById(R.id.webview);
		if (withHistory) {
			shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
			shadowOf(page).pushEntryToHistory("http://m.travelshop.example/Japan/nara.html");
		}
		return page;
	}

	/**
	 * Opens search as a user does, by tapping the recommend page's search box on a fresh main
	 * screen.
	 */
	static SearchActivity search() throws Exception {
		MainActivity main = main();
		main.findViewById(R.id.tv_search).performClick();
		return next(main, SearchActivity.class);
	}

	/**
	 * Calls SearchActivity.search directly and returns the browser it started after checking its
	 * url.
	 */
	static WebBrowserActivity browse(String keyword) throws Exception {
		SearchActivity search = search();
		search.search(keyword, false);
		return assertSearched(search, keyword);
	}

	/**
	 * Checks an ACTION_VIEW intent for the exact address, the path by which the more tab and
	 * non-web links leave the app.
	 */
	static void assertViewed(Activity activity, String address) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(address, intent.getDataString());
	}

	static WebBrowserActivity assertSearched(SearchActivity search, String keyword) {
		WebBrowserActivity browser = next(search, WebBrowserActivity.class);
		// The keyword passes through Uri.encode, so spaces and non-ASCII letters are
		// percent-encoded while tokyo stays as it is.
		assertEquals("http://m.travelshop.example/search/Japan_allThemes.html?keyword=" + Uri.encode(keyword),
				shadowOf(page(browser, false)).getLastLoadedUrl());
		return browser;
	}

	@Test
	public void splashSetsChannelShowsJapanThenOpensMain() throws Exception {
		Activity splash = launch();
		// The channel is already set when launch returns, before any delay has run.
		assertEquals("WEB", ChannelConfig.channel);
		ImageView image = (ImageView) splash.findViewById(R.id.splash);
		assertEquals(R.mipmap.splash_japan, shadowOf(image.getDrawable()).getCreatedFromResId());
		// These steps bound the splash delay: no start at 2000 ms, MainActivity started by 2500
		// ms, and the splash finishing.
		idle(2000);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		idle(500);
		next(splash, MainActivity.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void tabsShowFragmentsMadeOnceAndReused() throws Exception {
		MainActivity main = main();
		TextView recommendTab = (TextView) main.findViewById(R.id.tab_recommend);
		assertEquals("\u65e5\u672c\u63a8\u8350", recommendTab.getText().toString());
		// Recommend is selected before any tap, so the main screen opens on that tab.
		assertTrue(recommendTab.isSelected());
		Fragment recommend = tap(main, R.id.tab_recommend);
		assertTrue(recommend instanceof RecommendFragment);
		Fragment personal = tap(main, R.id.tab_personal);
		assertTrue(personal instanceof PersonalFragment);
		assertTrue(main.findViewById(R.id.tab_personal).isSelected());
		assertFalse(recommendTab.isSelected());
		// assertSame shows the tabs keep and reuse one fragment each rather than building a new
		// one per tap.
		assertSame(personal, tap(main, R.id.tab_personal));
		assertSame(recommend, tap(main, R.id.tab_recommend));
	}

	@Test
	public void tabPagesShowOwnPagesAndSearchBoxOpensSearch() throws Exception {
		MainActivity main = main();
		// The personal url is checked only after its tab is shown, since its web view is made
		// then.
		assertEquals("http://m.travelshop.example/Japan/index.html", shadowOf(page(main, false)).getLastLoadedUrl());
		main.findViewById(R.id.tv_search).performClick();
		next(main, SearchActivity.class);
		tap(main, R.id.tab_personal);
		assertEquals("http://m.travelshop.example/personal.html", shadowOf(page(main, false)).getLastLoadedUrl());
	}

	@Test
	public void moreOpensShopAppWhenInstalledElseDownloadPage() throws Exception {
		MainActivity main = main();
		// Without the shop package the more tab opens the download page; once cn.travelshop is
		// installed it opens the shop's own scheme instead.
		tap(main, R.id.tab_more);
		assertViewed(main, "http://m.travelshop.example/appdownload.html?channel_code=shell_pm_Japan");
		PackageInfo shop = new PackageInfo();
		shop.packageName = "cn.travelshop";
		shadowOf(main.getPackageManager()).installPackage(shop);
		tap(main, R.id.tab_more);
		assertViewed(main, "travelshopsale://home_destination.example");
	}

	@Test
	public void backStepsShownPageElseReturnsToRecommend() throws Exception {
		MainActivity main = main();
		// The recommend page has history but personal is then shown, so back must not step the
		// hidden page.
		WebView hidden = page(main, true);
		tap(main, R.id.tab_personal);
		// Back on another tab returns to recommend instead of stepping a page or prompting exit.
		main.onBackPressed();
		assertTrue(main.findViewById(R.id.tab_recommend).isSelected());
		assertEquals(0, shadowOf(hidden).getGoBackInvocations());
		// idle(0) commits the switch back so page finds the recommend view now shown.
		idle(0);
		WebView shown = page(main, true);
		// Recommend is shown and can go back, so this back steps its page once.
		main.onBackPressed();
		assertEquals(1, shadowOf(shown).getGoBackInvocations());
		page(main, true);
		// Personal is chosen without idling, so its fragment is not yet shown; back still returns
		// to recommend and leaves the page unstepped.
		main.findViewById(R.id.tab_personal).performClick();
		main.onBackPressed();
		assertEquals(1, shadowOf(shown).getGoBackInvocations());
		assertTrue(main.findViewById(R.id.tab_recommend).isSelected());
		// None of these presses showed a toast, so tab return and page steps are taken before the
		// exit check.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void secondBackWithinWindowClearsCookiesAndCloses() throws Exception {
		MainActivity main = main();
		CookieManager.getInstance().setCookie("http://m.travelshop.example", "user=1");
		// A back on recommend with nothing to step shows a toast and exits nothing yet.
		main.onBackPressed();
		assertEquals("\u518d\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", ShadowToast.getTextOfLatestToast());
		// After 2500 ms the window has closed, so the next back shows a second toast instead of
		// exiting.
		idle(2500);
		main.onBackPressed();
		idle(1000);
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
		// This press comes 1000 ms after the last one, inside the window, so cookies are cleared
		// and the activity finishes within 200 ms; the window is thus over 1000 ms and at most
		// 2500 ms.
		main.onBackPressed();
		idle(200);
		assertTrue(main.isFinishing());
		assertNull(CookieManager.getInstance().getCookie("http://m.travelshop.example"));
	}

	@Test
	public void typedKeywordSearchesOnActionOrEnterAndLeadsHistory() throws Exception {
		SearchActivity search = search();
		search.searchInput.setText(" tokyo ");
		// The search action reaches SearchEditorActionListener, which trims the input to tokyo
		// before searching.
		search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertSearched(search, "tokyo");
		// The input is emptied after each search.
		assertEquals("", search.searchInput.getText().toString());
		search.searchInput.setText("osaka");
		// Only the down event is sent, and that alone starts the search.
		search.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertSearched(search, "osaka");
		search.searchInput.setText(" ");
		// A blank input starts nothing and adds nothing, so history holds just the two searches,
		// newest first.
		search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertNull(shadowOf(search).getNextStartedActivity());
		assertEquals(Arrays.asList("osaka", "tokyo"), search.searchHistory);
	}

	@Test
	public void historyMovesRepeatsToFrontAndKeepsTen() throws Exception {
		SearchActivity search = search();
		// Twelve searches k0 to k11 overflow ten, dropping k0 and k1; searching k5 again moves it
		// to the front rather than adding a copy, so ten remain.
		for (int i = 0; i < 12; i++) {
			search.search("k" + i, true);
		}
		search.search("k5", true);
		assertEquals(Arrays.asList("k5", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3", "k2"), search.searchHistory);
	}

	@Test
	public void hotWordsShowJapanAndTapSearchesOne() throws Exception {
		SearchActivity search = search();
		GridView grid = (GridView) search.findViewById(R.id.gv_hot_search);
		String[] words = search.getResources().getStringArray(R.array.JPHotSearch);
		assertEquals(words.length, grid.getAdapter().getCount());
		// Cell 1's view is passed back as convertView for position 2, so this checks that a
		// recycled cell is rebound to the new word and listener.
		grid.getAdapter().getView(2, grid.getAdapter().getView(1, null, grid), grid).findViewById(R.id.text).performClick();
		assertSearched(search, words[2]);
		// A hot word tap puts the word at the front of history.
		assertEquals(words[2], search.searchHistory.get(0));
	}

	@Test
	public void savedHistoryShowsOnOpeningSearchesAgainAndClears() throws Exception {
		SearchActivity first = search();
		// History written by one SearchActivity is saved and loaded by the next one opened.
		first.search("kyoto", true);
		first.search("nara", true);
		SearchActivity search = search();
		// idle(0) runs the posted refresh that shows the history layout.
		idle(0);
		assertTrue(search.historyLayout.isShown());
		ListView list = search.historyList;
		// Row 1 is kyoto because nara was searched later and leads.
		assertEquals("kyoto", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
		list.performItemClick(null, 1, 1);
		assertSearched(search, "kyoto");
		assertEquals(Arrays.asList("nara", "kyoto"), search.searchHistory);
		search.findViewById(R.id.tv_search_history_clear).performClick();
		// Once the refresh runs the layout hides, and a newly opened search screen loads an empty
		// history, so clearing also reaches storage.
		idle(0);
		assertFalse(search.historyLayout.isShown());
		assertTrue(search().searchHistory.isEmpty());
	}

	@Test
	public void cancelHidesKeyboardClearsInputAndCloses() throws Exception {
		SearchActivity search = search();
		// The keyboard is shown first so the check proves cancel hid it, not that it was never up.
		InputMethodManager keyboard = search.getSystemService(InputMethodManager.class);
		keyboard.showSoftInput(search.searchInput, 0);
		search.searchInput.setText("tokyo");
		search.findViewById(R.id.tv_search_cancel).performClick();
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		assertEquals("", search.searchInput.getText().toString());
		assertTrue(search.isFinishing());
	}

	@Test
	public void browserShowsTitleProgressAndKeepsWebLinks() throws Exception {
		WebBrowserActivity browser = browse("tokyo");
		WebView web = page(browser, false);
		WebChromeClient chrome = shadowOf(web).getWebChromeClient();
		// Calls the chrome client the browser attached directly, as a page load would.
		chrome.onReceivedTitle(web, "Tokyo");
		assertEquals("Tokyo", browser.titleView.getText().toString());
		chrome.onProgressChanged(web, 40);
		assertTrue(browser.progressBar.isShown());
		chrome.onProgressChanged(web, 100);
		assertFalse(browser.progressBar.isShown());
		// An https link loads in the same view and starts no activity, while the shop scheme goes
		// out as ACTION_VIEW.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.travelshop.example/a.html");
		assertEquals("https://m.travelshop.example/a.html", shadowOf(web).getLastLoadedUrl());
		assertNull(shadowOf(browser).getNextStartedActivity());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "travelshopsale://home_destination.example");
		assertViewed(browser, "travelshopsale://home_destination.example");
	}

	@Test
	public void browserBackButtonAndKeyStepBackThenClose() throws Exception {
		WebBrowserActivity browser = browse("osaka");
		WebView web = page(browser, true);
		// The back button steps the page while it has history and keeps the browser open.
		browser.findViewById(R.id.iv_back).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(browser.isFinishing());
		// After one step the page has nothing left to go back to, so the key closes the browser
		// instead of stepping again; down and up are both sent, as a real press sends them.
		browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertTrue(browser.isFinishing());
	}
}
