/*
 * Adapter for a contact list that also serves as a SectionIndexer, grouping rows by first pinyin
 * letter or by contact type. notifyDataSetChanged rebuilds positionToSection and sectionToPosition
 * from the current contacts. getView, the SectionIndexer methods and getPositionForLetter all read
 * those maps, so setContacts must be followed by notifyDataSetChanged before rows or lookups
 * reflect the new list. Check state comes from two account sets: selectedSet drives the checked
 * mark, and membership in defaultCheckedSet is passed to setCheckEnabled.
 */
package unnamed;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.SectionIndexer;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 联系人ListView适配器，按字母或分组建立索引
 *
 */
public class ContactAdapter extends BaseAdapter implements SectionIndexer {

    private static final String TAG = ContactAdapter.class.getSimpleName();
    private Context context;
    private List<Contact> contacts;
    // 0: 不显示分段, 1: 按字母分段, 其他: 按分组分段; Integer.MIN_VALUE 时不建立索引
    private int mode;
    private boolean useLightStyle;
    private boolean showExtra;
    private Set<String> selectedSet;
    private Set<String> defaultCheckedSet;
    private CompoundButton.OnCheckedChangeListener checkedListener;

    /**
     * Maps each row index to its section index; SparseIntArray.get returns 0 for a row that was
     * never indexed.
     */
    private SparseIntArray positionToSection = new SparseIntArray();
    /**
     * Maps each section index to its first row; a section with no rows has no key.
     */
    private Map<Integer, Integer> sectionToPosition = new HashMap<>();

    private final String[] letters = new String[]{"↑", "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final String[] groupNames = new String[]{"临时群", "公会群", "公会成员", "玩伴", "未分类"};
    /**
     * groupIndexOf maps types 3, 9, 12 and 0 to the first four group names, and any other type to
     * the last one.
     */
    private final int[] groupTypes = new int[]{3, 9, 12, 0};

    /**
     * 构造函数，设置上下文
     */
    public ContactAdapter(final Context context, int mode, boolean showExtra, boolean useLightStyle) {
        this.context = context;
        this.mode = mode;
        this.useLightStyle = useLightStyle;
        this.showExtra = showExtra;
        selectedSet = new HashSet<>();
        defaultCheckedSet = new HashSet<>();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedListener = listener;
    }

    public void addSelected(String account) {
        selectedSet.add(account);
    }

    public void removeSelected(String account) {
        selectedSet.remove(account);
    }

    /**
     * Returns the live set, so changes a caller makes show up on the next getView.
     */
    public Set<String> getSelectedSet(){
        return selectedSet;
    }


    public void addAllSelected(Set<String> set) {
        if (set != null) {
            selectedSet.addAll(set);
        }
    }

    public void setDefaultChecked(Set<String> set) {
        if (set != null) {
            // Accounts only accumulate; nothing in this class removes them.
            defaultCheckedSet.addAll(set);
            Log.e(TAG, defaultCheckedSet.size() + " defaultCheckedSet");
        }
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts == null ? 0 : contacts.size();
    }

    public Contact getContact(int position) {
        // Returns null before setContacts; a position out of range throws from the list.
        return contacts == null ? null : contacts.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = createItemView(position, convertView, parent);

        // section
        if (mode == 0) {
            listItemView.clearSection();
            listItemView.setDividerVisible(true);
        } else {
            bindSection(position, listItemView);
        }

        if (checkedListener != null) {
            listItemView.setCheckListener(checkedListener, getContact(position).getAccount());
        }

        bindDefaultChecked(listItemView, getContact(position).getAccount());
        bindSelected(listItemView, getContact(position).getAccount());

        // Checkable lists show the check box on every row.
        if (showExtra) {
            listItemView.showCheckBox();
        }
        return listItemView.getView();
    }

    private void bindDefaultChecked(ListItemView itemView, String account) {
        itemView.setCheckEnabled(defaultCheckedSet.contains(account));
    }

    private void bindSelected(ListItemView itemView, String account) {
        itemView.setChecked(selectedSet.contains(account));
    }

    protected ListItemView createItemView(int position, View view, ViewGroup parent) {
        return ContactViewFactory.create(getContact(position), view, context, useLightStyle);
    }

    /**
     * A row gets a header only when it is the first row of its section, as given by
     * getPositionForSection. Example in letter mode with pinyin li, liu, wang: the rows map to
     * sections 12, 12 and 23, so row 0 shows L, row 1 shows no header and row 2 shows W. The
     * divider is only turned on here, and only when the next row has the same section.
     */
    private void bindSection(int position, ListItemView itemView) {
        if (positionToSection != null) {
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                itemView.setSection(getSectionLetters()[section]);
            } else {
                itemView.clearSection();
            }
            //下一个仍在同一分组时显示分隔线
            int nextSection = getSectionForPosition(position + 1);
            if (section == nextSection) {
                itemView.setDividerVisible(true);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Contact c = getContact(position);
        // Type-0 contacts become 1 when local and 0 otherwise; other types are returned unchanged.
        // BaseAdapter requires every returned type to stay below getViewTypeCount, which is 15.
        return c.getContactType() == 0 ? isLocalContact(c) ? 1 : 0 : c.getContactType();
    }

    @Override
    public int getViewTypeCount() {
        return 15;
    }

    private int groupIndexOf(int type) {
        for (int i = 0; i < groupTypes.length; ++i) {
            if (groupTypes[i] == type) {
                return i;
            }
        }
        return groupNames.length - 1;
    }

    @Override
    public void notifyDataSetChanged() {
        // With mode Integer.MIN_VALUE the maps are left untouched. In any other mode the contacts
        // list must be non-null, because both index builders iterate over it.
        if (mode != Integer.MIN_VALUE) {
            buildIndex();
        }
        super.notifyDataSetChanged();
    }

    private void buildIndex() {
        positionToSection.clear();
        sectionToPosition.clear();

        if (mode == 1) {
            buildLetterIndex();
        } else {
            buildGroupIndex();
        }
    }

    /**
     * Only the first row of each group is recorded as that section's start.
     */
    private void buildGroupIndex() {
        for (int i = 0; i < contacts.size(); ++i) {
            Contact c = contacts.get(i);

            int g = groupIndexOf(c.getContactType());
            positionToSection.put(i, g);
            if (!sectionToPosition.keySet().contains(g)) {
                sectionToPosition.put(g, i);
            }
        }
    }

    private boolean isLocalContact(Contact c) {
        return c.getAccount().endsWith("@local")
                || c instanceof DefaultCustomerServiceContact;
    }

    /**
     * 创建索引
     */
    private void buildLetterIndex() {
        // Local contacts get no section; they only pin section 0, the ↑ entry, to row 0.
        for (int i = 0; i < contacts.size(); i++) {
            Contact c = contacts.get(i);
            if (!isLocalContact(c)) {
                // An empty pinyin or display name sorts under #. Otherwise the uppercased first
                // pinyin character is used, and indexOfLetter sends anything outside letters, such
                // as a digit, to the last entry, #.
                String sortString = StringUtils.isEmpty(c.getDisplayPinyin())
                        || StringUtils.isEmpty(c.getDisplayName())
                        ? "#" :
                        c.getDisplayPinyin().substring(0, 1).toUpperCase();

                int index = indexOfLetter(sortString);

                positionToSection.put(i, index);
                if (!sectionToPosition.keySet().contains(index)) {
                    sectionToPosition.put(index, i);
                }
            } else {
                sectionToPosition.put(0, 0);
            }
        }
    }

    private int indexOfLetter(String letter) {
        for (int i = 0; i < getSectionLetters().length; ++i) {
            if (letter.equals(getSectionLetters()[i])) {
                return i;
            }
        }
        return getSectionLetters().length - 1;
    }

    /**
     * Unlike indexOfLetter, an unknown key yields -1 rather than the last section, so
     * getPositionForLetter can report that nothing matched.
     */
    private int findLetterIndex(String key) {
        for (int i = 0; i < getSectionLetters().length; ++i) {
            if (key.equals(getSectionLetters()[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first row of the section named by key. Returns -1 when the key is not a section
     * name or the section has no rows; in group mode the keys are the group names.
     */
    public int getPositionForLetter(String key) {
        int index = findLetterIndex(key);
        return sectionToPosition.get(index) != null ? sectionToPosition.get(index) : -1;
    }

    public String[] getSectionLetters() {
        return mode == 1 ? letters : groupNames;
    }

    @Override
    public Object[] getSections() {
        return getSectionLetters();
    }

    @Override
    public int getPositionForSection(int section) {
        // A section that is empty or unknown falls back to row 0.
        return sectionToPosition.get(section) != null ? sectionToPosition.get(section) : 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return positionToSection.get(position);
    }
}
