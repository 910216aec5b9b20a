/*
 * Walks the first-run path with Robolectric. It waits for the guide pager to hold three pages,
 * moves to the last page, and taps it to start NavigUI. It then advances the main looper by two
 * seconds and expects NavigUI to have started LoginUI and to be finishing. A second GuideUI start
 * must also lead to NavigUI.
 */
package com.elsanix.littlelive;

import android.support.v4.view.ViewPager;

import com.elsanix.littlelive.ui.GuideUI;
import com.elsanix.littlelive.ui.NavigUI;
import com.elsanix.littlelive.ui.login.LoginUI;

import org.junit.Test;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** The start: GuideUI (first run) → NavigUI → LoginUI; the README's start command runs it. */
public class StartTest extends TestBase {
    @Test
    public void firstRunShowsTheGuideThenNavigThenLogin() throws Exception {
        final GuideUI guide = start(GuideUI.class);
        final ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        // await keeps idling the main looper until the pager's adapter has pages.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() > 0;
            }
        });
        int pages = pager.getAdapter().getCount();
        assertEquals(3, pages);
        System.out.println(shows(guide) + " pages=" + pages);
        pager.setCurrentItem(pages - 1);
        // Idling lets the pager settle on the last page before that page's view is tapped.
        shadowOf(getMainLooper()).idle();
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        NavigUI navig = next(guide, NavigUI.class);
        System.out.println(shows(navig));
        // Moves the looper clock forward 2 s, so NavigUI's delayed work runs before LoginUI is
        // expected.
        shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        LoginUI login = next(navig, LoginUI.class);
        System.out.println(shows(login));
        assertTrue(navig.isFinishing());

        // A later start, after the first run, still has to open NavigUI.
        GuideUI later = start(GuideUI.class);
        next(later, NavigUI.class);
    }
}
