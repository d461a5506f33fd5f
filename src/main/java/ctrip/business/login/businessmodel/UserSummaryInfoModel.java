package ctrip.business.login.businessmodel;

/**
 * The member as the user-summary answer describes it: the same fields as the login answer's
 * OtherUserInformationModel; authentication is the login ticket.
 */
public class UserSummaryInfoModel extends OtherUserInformationModel {
}
