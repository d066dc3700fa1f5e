/*
 * Runs after the member list has been requested again: it hides the loading indicator, shows an
 * error toast if the code is non-zero, and leaves the screen in either case.
 */
package unnamed;

class ExitCallback
  extends ResultCallback
{
  final RequestCallback outer;
  
  ExitCallback(RequestCallback outer, Object context)
  {
    super(context);
    this.outer = outer;
  }
  
  @Override
  public void onResult(int code, String message, Object... results)
  {
    UiHelper.dismissLoading();
    if (code != 0) {
      UiHelper.showErrorToastWithCode(this.outer.fragment.getActivity(), code, message);
    }
    this.outer.fragment.getActivity().onBackPressed();
  }
}
