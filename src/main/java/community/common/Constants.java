/*
 * Holds app-wide values in one place: theme ids, row types, Firestore collection names, activity
 * request and result codes, notification channel ids, menu ids, the upload limit and the posting
 * rules text. The mutable static fields hold the signed-in user's token, nick, profile, uid,
 * manager flag and blocked list. These are shared by every class in the process, so each reader
 * sees the latest write.
 */
package community.common;

import com.velraria.kiddingapp3.R;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    /**
     * Both names point to the same style, so switching CURRENT_THEME changes nothing visible
     * unless a different style is assigned.
     */
    public static final int CURRENT_THEME = R.style.DarkAppTheme;
    public static final int THEME_BLACK = R.style.DarkAppTheme;


    // 게시판 항목 타입
    public final static int CONTENT_TYPE_CONTENT = 1;
    /**
     * Distinct values that let list adapters choose a row kind in getItemViewType.
     */
    public final static int CONTENT_TYPE_AD = 2;
    public final static int CONTENT_TYPE_PROGRESS = 3;


    // 데이터 컬랙션 이름을 확장성 있게 interface 나 상수로 중앙 집중 관리한다.
    public final static String COLLECNTION_NAME_MAIN = "kiddingapp_community"; // 글 모음 콜션 메인
    /**
     * Articles live under main collection, then the "data" document, then a board collection. User
     * data lives under main, then the "users" document, then the "users" collection, then the uid.
     */
    public final static String COLLECNTION_KAFISH_NAME_MAIN = "kiddingapp_selverix"; // 카톡 물고기 만들기 콜션 메인

    public final static String COLLECNTION_NAME_SUB = "data"; //구성되는 서브락션 골격
    public final static String COLLECNTION_NAME_USERS = "users"; //구성되는 서브락션 골격

    public final static String COLLECNTION_NAME = "collection_name";    //도큐멘트 컬랙션 이름 필드
    public final static String COLLECNTION_NAME_COMMENT = "comments"; // 게시물 하위구성 코멘트 콜션

    // DB Collection Keys
    public final static String COLLECNTION_NAME_FIRST_TAB = "daily_jokes";
    /**
     * One board collection per tab. An article's stored collection name selects which of these
     * holds it.
     */
    public final static String COLLECNTION_NAME_SECOND_TAB = "freeboard";
    public final static String COLLECNTION_NAME_THIRD_TAB = "my_jokes";

    // INTENT REQUEST/RESULT CODE
    public final static int READ_REQUEST_ACTIVITY = 2001;

    public final static String NOTI_GROUP_NAME = "DadJokes";
    public final static String NOTI_CHANNEL_SOUND_ON_VIBE_ON = "CHANNEL2";
    public final static String NOTI_CHANNEL_SOUND_ON_VIBE_OFF = "CHANNEL3";
    public final static String NOTI_CHANNEL_SOUND_OFF_VIBE_ON = "CHANNEL4";
    public final static String NOTI_CHANNEL_SILENT = "CHANNEL1";

    public final static int ALARAM_ID = 20170602;

    /**
     * Starts empty and is filled at runtime. It is not persisted by this class.
     */
    public static String CURRENT_USER_TOKEN = "";

    public static String userNick = "";
    public static String userProfile = "";
    /**
     * Empty until sign-in sets it. The adapter compares likeUsers against it and uses it as a
     * document id.
     */
    public static String userUid = "";
    public static Boolean isManager = false;

    /**
     * Mutable shared list. Any class may add to it, and the change is seen everywhere.
     */
    public static List<String> blockedUsers = new ArrayList<>();

    /**
     * Menu item ids. They must stay distinct from each other to tell menu selections apart.
     */
    public final static int LOGOUT_MENU_ID = 2018;
    public final static int NICK_CHANGE_MENU_ID = 2019;
    public final static int IMAGE_CHANGE_MENU_ID = 2020;

    /**
     * Maximum number of images allowed per post.
     */
    public final static int IMAGE_UPLOAD_LIMIT = 5;


    /**
     * Per-user subcollection name under which each liked article id is stored.
     */
    public final static String COLLECTION_NAME_LIKES = "likes";


    //Access Activity
    public final static int REQUEST_CODE_FOR_SIGNIN = 111; // accessService
    /**
     * Result codes returned for REQUEST_CODE_FOR_SIGNIN, telling whether sign-in succeeded.
     */
    public final static int RESULT_CODE_FOR_SIGNIN_LOGGED = 222; // accessService
    public final static int RESULT_CODE_FOR_SIGNIN_NOT_LOGGED = 333; // accessService


    public final static int WRITE_REQUEST_ACTIVITY_TAB1 = 1001;
    public final static int WRITE_REQUEST_ACTIVITY_TAB2 = 1002;
    public final static int WRITE_REQUEST_ACTIVITY_TAB3 = 1003;
    public final static int WRITE_REQUEST_ACTIVITY_TAB4 = 1004;


    public final static int MODIFY_REQUEST_ACTIVITY = 3001;

    /**
     * Korean community rules in five numbered sections: courtesy, illegal or harmful content,
     * others' rights, discrimination, and disruptive posting. They are kept as one string with
     * embedded line breaks.
     */
    public static String AGREEMENT = "1. 배려와 예의 \n" +
            "(1) 욕설, 비속어의 사용을 금지합니다. (욕설임을 알 수 있는 자음, 기호 등 포함)\n" +
            "(2) 타인에 대한 무분별한 비난이나 인신공격을 하지 않습니다.\n" +
            "(3) 비방 또는 분란을 조장하는 허위사실이나 근거 없는 정보를 유포해서는 안됩니다.\n\n" +
            "2. 법률 기타 법령 및 공공질서, 미풍양속에 반하는 내용의 게시물, 작성 금지\n" +
            "(1) 법령에 의해 금지되는 게시물을 올릴 수 없습니다.\n" +
            "(2) 청소년에게 유해할 수 있는 외설적 표현물(글, 사진, 영상, 링크 등)을\n" +
            "게시하지 않습니다. \n" +
            "(3) 불법행위 방법 소개, 의욕 고취 등 범법행위를 교사, 방조하는 내용의 게시물을\n" +
            "게시하지 않습니다. \n" +
            "(4) 유관기관의 요청이나 명령이 있는 경우 그에 따른 조치가 진행될 수 있습니다.\n\n" +
            "3. 타인의 권리를 침해하는 행위 제한\n" +
            "(1) 저작권을 침해하는 게시물을 작성하지 않습니다. (기사 전문전재, 음악 배포 등)\n" +
            "(2) 식별가능한 타인의 초상을 무단으로 게시하여서는 안됩니다. (허용된 경우 제외)\n" +
            "(3) 타인의 재산권을 침해하는 내용이거나 허위의 사실로 영업을 방해할 목적의 게시물을\n" +
            "작성하지 않습니다. \n" +
            "(4) 타인의 권리를 침해하는 게시물은 침해 당사자의 요청에 의해 삭제될 수 있습니다.\n\n" +
            "4. 특정 집단에 대한 차별 및 무조건적 비난 금지\n" +
            "(1) 인종, 성별, 국적, 연령, 지역, 장애 등 구분이 가능한 집단에 대하여\n" +
            "그 구성원에게 굴욕감이나 불이익을 줄 수 있는 게시물을 작성하지 않습니다. \n" +
            "(2) 학벌, 재산, 직업, 생활양식, 취향, 종교, 정치적 견해 등을 이유로\n" +
            "무조건적인 비난을 하지 않습니다. \n\n" +
            "5. 다른 이용자의 이용에 방해가 되는 행위 금지\n" +
            "(1) 타인에게 혐오감을 주거나 불쾌하게 할 수 있는 게시물 작성을 금지합니다.\n" +
            "(2) 특수문자의 과도한 사용, 도배성 게시물/댓글 등 다른 이용자에게 불편을 주는 경우\n" +
            "해당 게시물은 삭제될 수 있습니다. \n" +
            "(3) 고의적으로 규칙위반 게시물 작성 후 삭제를 반복하는 경우\n" +
            "작성자는 이용이 제한될 수 있습니다. \n" +
            "(4) 운영자를 사칭하여 관리자인 척 하는 경우\n" +
            "작성자는 이용이 제한될 수 있습니다. \n\n";


}
