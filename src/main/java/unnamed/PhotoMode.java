/*
 * The states of the photo grid; the detail menu's third item switches it to DELETE_ALL_PHOTO.
 */
package unnamed;

public enum PhotoMode
{
    NORMAL,
    DELETE_MY_PHOTO,
    DELETE_ALL_PHOTO
}
