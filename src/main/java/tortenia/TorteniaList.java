/*
 * A list screen showing every stored record with its name and five values. onResume opens the
 * database and builds a fresh SimpleCursorAdapter through init, and onPause closes both, so the
 * database and cursor are open only while the screen is resumed. The add button chains two
 * dialogs: a type picker, then on its dismissal an add dialog for the chosen number of values,
 * with the list reloaded after a save. A long press offers edit, which reads the row and opens the
 * same dialog in edit mode, or delete, which removes the row and requeries.
 */
package tortenia;

import android.app.ListActivity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.SimpleCursorAdapter;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

import info.hoang8f.widget.FButton;

public class TorteniaList extends ListActivity {

    private TorteniaDB torteniaDB;

    private Cursor cursor;
    private SimpleCursorAdapter adapter;

    private final static int MENU_EDIT = 1;
    private final static int MENU_DELETE = 2;

    FrameLayout mBannerLayout;

    /**
     * init() : DB 조회해서 결과를 리스트에 추가하기
     */
    private void init() {
        // the last list's database and cursor go before new ones are opened
        if (cursor != null) cursor.close();
        if (torteniaDB != null) torteniaDB.close();
        torteniaDB = new TorteniaDB(this);
        torteniaDB.open();
        // This cursor is shared with the add and edit dialogs, which requery it after a save.
        cursor = torteniaDB.getBraintests();

        // from and to pair up by index: column name fills tortenia_row_name, value1 fills
        // tortenia_row_value1, and so on.
        String from[] = {"name", "value1", "value2", "value3", "value4", "value5"};
        int to[] = {R.id.tortenia_row_name, R.id.tortenia_row_value1, R.id.tortenia_row_value2, R.id.tortenia_row_value3,
                R.id.tortenia_row_value4, R.id.tortenia_row_value5};

        adapter = new SimpleCursorAdapter(this, R.layout.tortenia_row, cursor, from, to);
        setListAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tortenia_list_activity);

        mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
        ((KiddingApp) this.getApplication()).loadAd(mBannerLayout);

        FButton insertBtn = (FButton) findViewById(R.id.tortenia_input_dialog);
        FButton closeBtn = (FButton) findViewById(R.id.tortenia_close_list);

        insertBtn.setButtonColor(Color.parseColor("#00092b"));
        closeBtn.setButtonColor(Color.parseColor("#00092b"));

        // Enables the long-press menu on list rows, built in onCreateContextMenu.
        registerForContextMenu(this.getListView());

        insertBtn.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        // POINT 2개의 다이얼로그를 연결
                        // Add버튼을 누르면
                        // 타입 선택 다이얼로그가 열리고
                        // 타입을 선택하면서 닫힘과 동시에 입력 다이얼로그를 열된다.

                        final TorteniaSelectTypeDialog mTypeDialog = new TorteniaSelectTypeDialog(TorteniaList.this);
                        mTypeDialog.show();

                        // 첫번째 타입선택 다이얼로그가 닫힐 때
                        mTypeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                                // A selected type of -1 means the picker closed without a choice,
                                // so no add dialog opens.
                                if (mTypeDialog.getSELECTED_TYPE() != -1) {
                                    // 2번째 입력 다이얼로그 설정
                                    final TorteniaAddDialog mAddDialog = new TorteniaAddDialog(true,
                                            TorteniaList.this, mTypeDialog.getSELECTED_TYPE(), cursor);
                                    mAddDialog.show();

                                    mAddDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            // init rebuilds the database, cursor and adapter only
                                            // when the add dialog reports a save.
                                            if (mAddDialog.getBrainSaved()) {
                                                init();
                                            }
                                        }
                                    });
                                }

                            }
                        });
                    }
                });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 액티비티가 처음으로 사용자와 대면할때(액티비티가 onCreate직후) 호출
     */
    public void onResume() {
        super.onResume();
        // Runs on every resume; init closes the previous cursor and database first, so returning
        // to the screen shows the current rows.
        init();
    }

    /**
     * onResume이 호출된후 다른 액티비티가 호출이되거나 전화나 배터리 상태 같은
     * 브로드 케스트에 의해 현재 액티비티가 감춰지면 실행됩니다.
     */
    public void onPause() {
        super.onPause();

        // Pairs with init in onResume; torteniaDB and cursor must not be used again until the next
        // resume.
        torteniaDB.close();
        cursor.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the root layout's background drawable before the activity is gone.
        findViewById(R.id.tortenia_layout).setBackground(null);
        System.gc();
    }

    // 리스트에서 선택한 항목을 수정하거나 삭제
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Items are added with ids MENU_EDIT and MENU_DELETE, which onContextItemSelected switches
        // on.
        menu.add(0, MENU_EDIT, 0, R.string.global_modify);
        menu.add(0, MENU_DELETE, 0, R.string.global_delete);
    }

    public boolean onContextItemSelected(MenuItem item) {
        super.onContextItemSelected(item);
        // info.id is the adapter's row id, which SimpleCursorAdapter takes from the cursor's _id
        // column, so it can be passed straight to the database methods.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        switch (item.getItemId()) {
            // 수정 이벤트
            case MENU_EDIT:
                Cursor c = torteniaDB.getTortenia(info.id);

                // 이 테스트의 이름과 값들
                String brainName = c.getString(c.getColumnIndex("name"));
                String brainValue1 = c.getString(c.getColumnIndex("value1"));
                String brainValue2 = c.getString(c.getColumnIndex("value2"));
                String brainValue3 = c.getString(c.getColumnIndex("value3"));
                String brainValue4 = c.getString(c.getColumnIndex("value4"));
                String brainValue5 = c.getString(c.getColumnIndex("value5"));

                // TorteniaUtils.CheckType works out the dialog type from value2 to value5; value1
                // is not passed.
                int type = TorteniaUtils.CheckType(brainValue2, brainValue3, brainValue4, brainValue5);
                c.close();

                // Edit mode: the dialog updates the row given by info.id and requeries the shared
                // cursor itself.
                final TorteniaAddDialog mModifyDialog = new TorteniaAddDialog(false, this, type, cursor);
                mModifyDialog.setBrainValues(info.id, brainName,
                        brainValue1, brainValue2, brainValue3, brainValue4, brainValue5);
                mModifyDialog.show();

                mModifyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The list is rebuilt only when the dialog reports a save.
                        if (mModifyDialog.getBrainSaved()) {
                            init();
                        }
                    }
                });

                break;
            // 삭제 이벤트
            case MENU_DELETE:
                torteniaDB.deleteTortenia(info.id);
                // requery refreshes the existing adapter's cursor in place rather than rebuilding
                // it with init.
                cursor.requery();
                break;
            default:
                // Menu ids this screen did not add return false so other handlers can process the
                // item.
                return false;
        }
        return true;
    }
}
