/*
 * Handles menu selections for a ShortShareWebHandler; only id 3 acts, reloading the page.
 */
package unnamed;

class ShortShareJsBridge implements OnItemSelectedListener {
  final ShortShareWebHandler owner;

  ShortShareJsBridge(ShortShareWebHandler owner) {
    this.owner = owner;
  }

  @Override
  public void onItemSelected(int menuId) {
    switch (menuId) {
      case 3: // refresh
        owner.reload();
        break;
    }
  }
}
