/*
 * Static helpers for the name test: generating random values, deriving the type from which values
 * are filled, and looking a name up in TorteniaDB. getRandum builds the values for a randomly
 * chosen type, CheckType maps stored values back to a type, and CheckFakeDB reports whether a name
 * is still free.
 */
package tortenia;

import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import java.util.Random;

public class TorteniaUtils {
    /**
     * Returns five slots, of which only the first type entries are filled. Slots 1 to 4 draw from
     * the 48-entry list and slot 5 from the 30-entry list. A type outside 1 to 5 returns all
     * nulls. Each draw is independent, so the same entry can appear in two slots.
     */
    public static String[] getRandum(int type) {
        Random random = new Random();
        String[] strValues = {null, null, null, null, null};
        String[] mfirstVector = {"인간관계", "여자사람", "남자사람", "도망치기", "취업하기",
                "공부하기", "멍때리기", "몰래자기", "뽀뽀하기", "돈벌생각", "일상탈출",
                "로또당첨", "시험백점", "사랑", "슬픔", "짜증", "졸림", "금전",
                "여자", "남자", "공부", "낮잠", "고민", "행복", "희망", "방구",
                "퇴근", "탈출", "잠자기", "똥싸기", "자는척", "돈생각", "피곤함",
                "거짓말", "귀찮음", "놀궁리", "그여자", "그남자", "밥생각", "대머리", "두려움",
                "무서움", "배고픔", "심심함", "속상한", "불행한", "음침한", "불안함"};
        String[] mSecondVector = {"사랑", "슬픔", "짜증", "졸림", "금전", "여자",
                "남자", "공부", "낮잠", "고민", "행복", "희망", "방구", "퇴근", "탈출",
                "잠자기", "똥싸기", "자는척", "돈생각", "피곤함", "거짓말", "귀찮음",
                "놀궁리", "그여자", "그남자", "밥생각", "대머리", "두려움", "무서움",
                "배고픔"};

        // getRandumNumber is 1-based, the arrays are 0-based
        switch (type) {

            case 1:
                // Two-stage draw: nextInt(48)+1 picks k from 1 to 48, getRandumNumber(k) picks 1
                // to k, and subtracting 1 gives an index from 0 to k-1, always within 0 to 47.
                // Early entries come up more often: index 0 can result from every k, but index 47
                // only when k is 48.
                strValues[0] = mfirstVector[getRandumNumber(random.nextInt(48) + 1) - 1];
                break;

            case 2:
                strValues[0] = mfirstVector[getRandumNumber(random.nextInt(48) + 1) - 1];
                strValues[1] = mfirstVector[getRandumNumber(random.nextInt(48) + 1) - 1];
                break;
            case 3:
                strValues[0] = mfirstVector[getRandumNumber(random.nextInt(48) + 1) - 1];
                strValues[1] = mfirstVector[getRandumNumber(random.nextInt(48) + 1) - 1];
                strValues[2] = mfirstVector[getRandumNumber(random.nextInt(48) + 1) - 1];
                break;
            case 4:
                strValues[0] = mfirstVector[getRandumNumber(random.nextInt(48) + 1) - 1];
                strValues[1] = mfirstVector[getRandumNumber(random.nextInt(48) + 1) - 1];
                strValues[2] = mfirstVector[getRandumNumber(random.nextInt(48) + 1) - 1];
                strValues[3] = mfirstVector[getRandumNumber(random.nextInt(48) + 1) - 1];
                break;
            case 5:
                strValues[0] = mfirstVector[getRandumNumber(random.nextInt(48) + 1) - 1];
                strValues[1] = mfirstVector[getRandumNumber(random.nextInt(48) + 1) - 1];
                strValues[2] = mfirstVector[getRandumNumber(random.nextInt(48) + 1) - 1];
                strValues[3] = mfirstVector[getRandumNumber(random.nextInt(48) + 1) - 1];
                // Same scheme with 30, so the index stays within 0 to 29 for the shorter list.
                strValues[4] = mSecondVector[getRandumNumber(random.nextInt(30) + 1) - 1];
                break;

        }

        return strValues;
    }

    /**
     * Returns 1 to num inclusive. num must be at least 1, because Random.nextInt throws for a
     * bound of zero or less.
     */
    public static int getRandumNumber(int num) {
        Random random = new Random();
        return random.nextInt(num) + 1;
    }


    /**
     * The result comes from CheckType on Value2 to Value5 alone.
     */
    public static int CheckName(Context mContext, String Name, String Value,
                                String Value2, String Value3, String Value4, String Value5) {
        return CheckType(Value2, Value3, Value4, Value5);
    }

    /**
     * Returns the highest slot, checked from 5 down to 2, whose value is non-empty, or 1 if none
     * is. For example, an empty Value5 with a non-empty Value4 gives 4, whatever Value2 holds.
     * Each argument that is reached must be non-null, since length is called on it.
     */
    public static int CheckType(String Value2, String Value3, String Value4, String Value5) {
        int Type_int=1;
        if (Value5.length() != 0) {
            Type_int = 5;
        } else if (Value4.length() != 0) {
            Type_int = 4;
        } else if (Value3.length() != 0) {
            Type_int = 3;
        } else if (Value2.length() != 0) {
            Type_int = 2;
        } else {
            Type_int = 1;
        }

        return Type_int;
    }

    /**
     * Returns true when no row in TorteniaDB has exactly this name, and false after showing a
     * short toast when one does. The cursor and the database are closed on both the early-return
     * path and the fall-through path.
     */
    public static boolean CheckFakeDB(Context mContext, String Name) {
        TorteniaDB mDbhelper = new TorteniaDB(mContext);
        mDbhelper.open();

        String SQL = "SELECT name FROM TorteniaDB WHERE name=?";

        Cursor c = mDbhelper.mDB.rawQuery(SQL, new String[]{Name});

        boolean flag = true;
        while (c.moveToNext()) {
            String _ID = c.getString(0);
            if (_ID.equals(Name)) {
                flag = false;
                Toast.makeText(
                        mContext,
                        "이미 존재하는 이름입니다. 다른 이름을 넣거나, 삭제 후 다시 입력해 주세요.",
                        Toast.LENGTH_SHORT).show();
                c.close();
                mDbhelper.close();
                return flag;
            }

        }
        c.close();
        mDbhelper.close();
        return flag;
    }
}
