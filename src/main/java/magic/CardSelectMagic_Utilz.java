/*
 * Maps a card name string to its drawable resource id by substring search. CardSelectMagic_Second
 * uses it to decode the card bitmaps, and CardSelect_Dialog uses it to show the tapped card.
 */
package magic;

import com.velraria.kiddingapp3.R;

public class CardSelectMagic_Utilz {
	
	/**
	 * Tests 52 patterns in suit order (clubs, diamonds, hearts, spades), each running ace, 2 to
	 * 10, jack, queen, king, and returns the first hit. Because contains is used, extra text
	 * around a name still matches, e.g. "my_card_d10" gives card_d10.
	 */
	public static int getImagePath(String ImagePath) {
		// A null name throws NullPointerException here. "card_c10" contains none of "card_c2" to
		// "card_c9", so the earlier tests don't catch the ten; check order only matters for a name
		// holding two patterns.
		if (ImagePath.contains("card_ca"))
			return R.drawable.card_ca;
		else if (ImagePath.contains("card_c2"))
			return R.drawable.card_c2;
		else if (ImagePath.contains("card_c3"))
			return R.drawable.card_c3;
		else if (ImagePath.contains("card_c4"))
			return R.drawable.card_c4;
		else if (ImagePath.contains("card_c5"))
			return R.drawable.card_c5;
		else if (ImagePath.contains("card_c6"))
			return R.drawable.card_c6;
		else if (ImagePath.contains("card_c7"))
			return R.drawable.card_c7;
		else if (ImagePath.contains("card_c8"))
			return R.drawable.card_c8;
		else if (ImagePath.contains("card_c9"))
			return R.drawable.card_c9;
		else if (ImagePath.contains("card_c10"))
			return R.drawable.card_c10;
		else if (ImagePath.contains("card_cj"))
			return R.drawable.card_cj;
		else if (ImagePath.contains("card_cq"))
			return R.drawable.card_cq;
		else if (ImagePath.contains("card_ck"))
			return R.drawable.card_ck;

		else if (ImagePath.contains("card_da"))
			return R.drawable.card_da;
		else if (ImagePath.contains("card_d2"))
			return R.drawable.card_d2;
		else if (ImagePath.contains("card_d3"))
			return R.drawable.card_d3;
		else if (ImagePath.contains("card_d4"))
			return R.drawable.card_d4;
		else if (ImagePath.contains("card_d5"))
			return R.drawable.card_d5;
		else if (ImagePath.contains("card_d6"))
			return R.drawable.card_d6;
		else if (ImagePath.contains("card_d7"))
			return R.drawable.card_d7;
		else if (ImagePath.contains("card_d8"))
			return R.drawable.card_d8;
		else if (ImagePath.contains("card_d9"))
			return R.drawable.card_d9;
		else if (ImagePath.contains("card_d10"))
			return R.drawable.card_d10;
		else if (ImagePath.contains("card_dj"))
			return R.drawable.card_dj;
		else if (ImagePath.contains("card_dq"))
			return R.drawable.card_dq;
		else if (ImagePath.contains("card_dk"))
			return R.drawable.card_dk;

		else if (ImagePath.contains("card_ha"))
			return R.drawable.card_ha;
		else if (ImagePath.contains("card_h2"))
			return R.drawable.card_h2;
		else if (ImagePath.contains("card_h3"))
			return R.drawable.card_h3;
		else if (ImagePath.contains("card_h4"))
			return R.drawable.card_h4;
		else if (ImagePath.contains("card_h5"))
			return R.drawable.card_h5;
		else if (ImagePath.contains("card_h6"))
			return R.drawable.card_h6;
		else if (ImagePath.contains("card_h7"))
			return R.drawable.card_h7;
		else if (ImagePath.contains("card_h8"))
			return R.drawable.card_h8;
		else if (ImagePath.contains("card_h9"))
			return R.drawable.card_h9;
		else if (ImagePath.contains("card_h10"))
			return R.drawable.card_h10;
		else if (ImagePath.contains("card_hj"))
			return R.drawable.card_hj;
		else if (ImagePath.contains("card_hq"))
			return R.drawable.card_hq;
		else if (ImagePath.contains("card_hk"))
			return R.drawable.card_hk;

		else if (ImagePath.contains("card_sa"))
			return R.drawable.card_sa;
		else if (ImagePath.contains("card_s2"))
			return R.drawable.card_s2;
		else if (ImagePath.contains("card_s3"))
			return R.drawable.card_s3;
		else if (ImagePath.contains("card_s4"))
			return R.drawable.card_s4;
		else if (ImagePath.contains("card_s5"))
			return R.drawable.card_s5;
		else if (ImagePath.contains("card_s6"))
			return R.drawable.card_s6;
		else if (ImagePath.contains("card_s7"))
			return R.drawable.card_s7;
		else if (ImagePath.contains("card_s8"))
			return R.drawable.card_s8;
		else if (ImagePath.contains("card_s9"))
			return R.drawable.card_s9;
		else if (ImagePath.contains("card_s10"))
			return R.drawable.card_s10;
		else if (ImagePath.contains("card_sj"))
			return R.drawable.card_sj;
		else if (ImagePath.contains("card_sq"))
			return R.drawable.card_sq;
		else if (ImagePath.contains("card_sk"))
			return R.drawable.card_sk;

		// A name matching none of the patterns gets the spades king image, the same id as a real
		// card_sk match, so callers cannot tell the two apart.
		return R.drawable.card_sk;
	}

}
