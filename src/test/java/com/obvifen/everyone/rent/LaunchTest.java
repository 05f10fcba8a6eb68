package com.obvifen.everyone.rent;

import android.content.Intent;

import com.obvifen.everyone.rent.main.LauncherAty;
import com.obvifen.everyone.rent.main.MainAty;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class LaunchTest extends AppTest {

    @Test
    public void launcherHandsOverToTheHomeTabFilledFromTheServer() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(LauncherAty.class, launch).setup();
        advance(1000);
        MainAty main = next(MainAty.class);
        List<String> home = Arrays.asList("手机", "平板", "笔记本", "更多", "iPhone 12 黑色 64G", "华为 Mate 40 亮黑色 128G");
        await(() -> texts(main.getWindow().getDecorView()).containsAll(home));
        System.out.println("MainAty shows: " + String.join(" | ", texts(main.getWindow().getDecorView())));
    }
}
