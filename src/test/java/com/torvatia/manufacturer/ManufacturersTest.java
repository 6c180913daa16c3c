/*
 * Checks that the Manufacturers plugin answers the manufacturer action with the device maker in
 * lower case and refuses other actions.
 */
package com.torvatia.manufacturer;

import static org.junit.Assert.assertEquals;

import com.zalrivia.MyEvent.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class ManufacturersTest {

	@Test
	public void repliesTheMakerInLowerCaseAndRefusesOtherActions() throws Exception {
		ShadowBuild.setManufacturer("SomeMaker");
		Page page = Page.start().open();
		// Cordova's reply format: length of the rest (47 here), then S or F, keepCallback 0,
		// status 1 (OK) or 7 (invalid action), the callback id, the payload.
		assertEquals("47 S01 Manufacturers1 {\"manufacturer\":\"somemaker\"}", page.exec("Manufacturers", "manufacturer", "[]"));
		assertEquals("34 F07 Manufacturers1 sInvalid action", page.exec("Manufacturers", "maker", "[]"));
	}
}
