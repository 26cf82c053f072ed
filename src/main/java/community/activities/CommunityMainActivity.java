/*
 * Entry screen of the community. It identifies the device by a random id stored locally and loads
 * or creates that user's Firestore document. It copies the profile into the shared static fields
 * of Constants and marks the user signed in. Only after that does the view pager get its adapter,
 * so its pages are created after those fields are set. Results of activities started from here are
 * passed on to every fragment.
 */
package community.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.velraria.kiddingapp3.R;

import java.util.UUID;

import community.adapters.MainPagerAdapter;
import community.common.Constants;
import community.common.Util;
import community.models.User;

public class CommunityMainActivity extends AppCompatActivity {

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_main_layout);
        viewPager = findViewById(R.id.community_viewpager);

        signIn();
    }

    // 로그인 서비스 대신 (stand-in): 이 기기의 사용자. uid 는 기본 설정에 두고, 사용자 도큐먼트가 없으면 만든다.
    private void signIn() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The id is kept in default preferences, so the same id comes back on every launch until
        // the app data is cleared.
        String uid = sharedPreferences.getString("community_uid", null);
        if (uid == null) {
            // A random UUID with its dashes removed, which leaves 32 hex characters.
            uid = UUID.randomUUID().toString().replace("-", "");
            sharedPreferences.edit().putString("community_uid", uid).apply();
        }
        final String myUid = uid;
        // Document path: main collection, then the users document, then the users collection, then
        // the uid.
        final DocumentReference me = FirebaseFirestore.getInstance().collection(Constants.COLLECNTION_NAME_MAIN)
                .document(Constants.COLLECNTION_NAME_USERS).collection(Constants.COLLECNTION_NAME_USERS).document(myUid);
        me.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                // A failed read closes the community instead of showing pages with no user.
                if (!task.isSuccessful()) {
                    Toast.makeText(CommunityMainActivity.this, "커뮤니티에 접속하지 못했습니다. 잠시 후 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                User user = task.getResult().toObject(User.class);
                // With no document yet, a user named 익명 is written, and the set call is not
                // awaited. Its other fields keep their defaults: manager 0 and an empty block
                // list.
                if (user == null) {
                    user = new User();
                    user.setUserNick("익명");
                    me.set(user);
                }
                Constants.userUid = myUid;
                Constants.userNick = user.getUserNick();
                Constants.userProfile = user.getUserImage();
                // The stored value is an int, and only 1 counts as manager.
                Constants.isManager = user.getIsManager() == 1;
                Constants.blockedUsers = user.getBlockedUsers();
                Util.setIS_USER_SIGNED_IN(true);

                viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), 1));
            }
        });
    }

    // 글 목록 어댑터가 이 액티비티에서 연 화면의 결과를 프래그먼트에 넘긴다
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
