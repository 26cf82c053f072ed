/*
 * Supplies a fixed list of seven caller-picture presets, each an Image built from a number, a
 * Korean label and a drawable resource id.
 */
package makecall;

import com.velraria.kiddingapp3.R;

import java.util.Arrays;
import java.util.List;

public class Preset {

	/**
	 * The constructor is private, so every instance comes from here; each call returns a new
	 * instance.
	 */
	public static Preset get() {
		return new Preset();

	}

	private Preset(){}

	public List<Image> getData(){
		
		// Arrays.asList gives a fixed-size list, so callers can replace entries but cannot add or
		// remove them. A new list is built on each call.
		List<Image> data = Arrays.asList(
				new Image(1, "기본 사진", R.drawable.call_preset_01),
                new Image(2, "앨범에서 고르기", R.drawable.call_preset_02),
				new Image(3, "산타클로스", R.drawable.call_preset_03),
                new Image(4, "마인크래프트 스티브", R.drawable.call_preset_04),
                new Image(5, "고조 할아버지", R.drawable.call_preset_05),
                new Image(6, "세종대왕", R.drawable.call_preset_06),
				new Image(7, "도깨비", R.drawable.call_preset_07));

		return data;
	}
}
