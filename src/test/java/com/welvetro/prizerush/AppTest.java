/*
 * Checks under Robolectric that the app's manifest entries, resource ids, literal values, splash
 * theme and asset files load as expected. Every test reads through the Application and Resources
 * fields, which JUnit sets up fresh for each test instance. Several tests walk R's nested classes
 * by reflection, so each generated resource is checked without being listed by name.
 */
package com.welvetro.prizerush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void startsFromManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.welvetro.prizerush", app.getPackageName());
    assertEquals("Prize Rush", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyFieldNamesItsResource() throws Exception {
    // Each nested class, such as R.style, must match the resource type of its ids, and each field
    // name must match its entry name with dots turned into underscores: Theme.App.SplashScreen
    // becomes Theme_App_SplashScreen.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName() + "/" + field.getName(),
            res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void values() {
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("automatic", res.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    // Colors compare as ARGB ints, so the leading 0xff is full opacity.
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals(0xffffffff, res.getColor(R.color.iconBackground, null));
  }

  @Test
  public void themesApply() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray a = theme.obtainStyledAttributes(new int[] {
        android.R.attr.windowBackground, android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark});
    // getColor reads by position in the attribute array above, and returns 0 if the theme leaves
    // that attribute unset.
    assertEquals(res.getColor(R.color.splashscreen_background, null), a.getColor(0, 0));
    assertEquals(res.getColor(R.color.colorPrimary, null), a.getColor(1, 0));
    assertEquals(res.getColor(R.color.colorPrimaryDark, null), a.getColor(2, 0));
  }

  @Test
  public void artAndFontsOpen() throws Exception {
    // A drawable or mipmap that cannot be inflated fails here.
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getFields()) {
        assertNotNull(res.getDrawable(field.getInt(null), null));
      }
    }
    for (Field field : R.raw.class.getFields()) {
      // Opening and closing each raw file proves it can be read; any exception fails the test.
      res.openRawResource(field.getInt(null)).close();
    }
  }
}
