/*
 * Snapshot of the current account's caller tag, mobile, uid and user name, taken at construction.
 * toJson gives the string that UrlConfig.buildRechargeUrl signs.
 */
package unnamed;

class UserParams {
  public String caller = "demoandroid";
  public String mobile = ManagerProxy.getManager(AccountService.class).getMyInfo().remark;
  public int uid = ManagerProxy.getManager(AccountService.class).getMyUid();
  public String userName = ManagerProxy.getManager(AccountService.class).getMyAccount();

  public UserParams() {
  }

  public String toJson() {
    String json = String.format("{\"caller\":\"demoandroid\",\"mobile\":\"%s\",\"uid\":%s,\"userName\":\"%s\"}",
                                mobile, uid, userName);
    return json;
  }
}
