/*
 * Callback given the RoomMemberInfo of a selected member row.
 */
package unnamed;

public abstract interface ItemSelectListener
{
    public abstract void onItemSelected(RoomMemberInfo user);
}
