/*
 * Shows one article passed in the intent, raises its view count in Firestore, and hands the
 * updated item back to the list as the activity result. Users who did not write the article get
 * report and block menu entries. When the screen closes after either of these applies, the result
 * is replaced by one that asks the list to remove the item at its position.
 */
package community.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.velraria.kiddingapp3.R;

import java.util.HashMap;
import java.util.Map;

import community.common.Constants;
import community.common.GlideApp;
import community.common.Util;
import community.models.ArticleItem;

public class ContentViewActivity extends AppCompatActivity {

    private static final int MENU_REPORT_ARTICLE = 1;
    private static final int MENU_BLOCK_USER = 2;

    private ArticleItem item;
    private int position;
    private FirebaseFirestore db;
    private CollectionReference collection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_content_view_layout);

        // Intent extras: the serialized ArticleItem, its list position (-1 if absent), and the
        // name of the sub-collection under the main document.
        item = (ArticleItem) getIntent().getSerializableExtra("item");
        position = getIntent().getIntExtra("position", -1);
        db = FirebaseFirestore.getInstance();
        collection = db.collection(Constants.COLLECNTION_NAME_MAIN).document(Constants.COLLECNTION_NAME_SUB)
                .collection(getIntent().getStringExtra("db_collection"));

        // 조회수 +1
        item.setSee(item.getSee() + 1);
        // Only the see field is sent, holding the locally incremented value; the rest of the
        // document is left untouched.
        Map<String, Object> map = new HashMap<>();
        map.put("see", item.getSee());
        collection.document(item.getID()).update(map);

        ((TextView) findViewById(R.id.content_writer)).setText(item.getUserNick());
        ((TextView) findViewById(R.id.content_date)).setText(Util.getPrettyTime(item.getTimestamp()));
        ((TextView) findViewById(R.id.content_comment)).setText(item.getComment());
        ((TextView) findViewById(R.id.content_counts)).setText("조회 " + item.getSee() + "   좋아요 " + item.getLike() + "   댓글 " + item.getReply_counts());

        ImageView image = findViewById(R.id.content_image);
        // Only the first stored image path is shown; with no images the view collapses.
        if (item.getImages() != null && item.getImages().size() > 0) {
            GlideApp.with(this).load(FirebaseStorage.getInstance("gs://YOUR_PROJECT_ID.appspot.com").getReference(item.getImages().get(0))).into(image);
        } else {
            image.setVisibility(View.GONE);
        }

        // The result is set now, so even a plain back press returns the item with its new count
        // and position.
        Intent data = new Intent();
        data.putExtra("isChangeItem", true);
        data.putExtra("item", item);
        data.putExtra("position", position);
        setResult(RESULT_OK, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the entries only for articles by other users, comparing against the uid set at
        // sign-in.
        if (!Constants.userUid.equals(item.getUserUid())) {
            menu.add(Menu.NONE, MENU_REPORT_ARTICLE, Menu.NONE, "게시물 신고");
            menu.add(Menu.NONE, MENU_BLOCK_USER, Menu.NONE, "유저 차단");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case MENU_REPORT_ARTICLE:
                Util.clickReportArticleButton(null, this, item, menuItem, collection, db, position);
                return true;
            case MENU_BLOCK_USER:
                Util.clickBlockButton(null, this, item, db);
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    // 신고했거나 작성자를 차단했으면 목록에서 이 글을 뺀다
    @Override
    public void finish() {
        // Reads the item's reporter list and the shared blocked list as they stand at close. If
        // neither names this user or author, the result set in onCreate stays.
        if (item.getReportedUsers().contains(Constants.userUid) || Constants.blockedUsers.contains(item.getUserUid())) {
            Intent data = new Intent();
            data.putExtra("isRemoved", true);
            data.putExtra("position", position);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }
}
