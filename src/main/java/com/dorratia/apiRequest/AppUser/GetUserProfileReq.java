/*
 * Declares no members, so it carries only what BaseRequest carries, under its own type.
 */
package com.dorratia.apiRequest.AppUser;

import com.dorratia.apiRequest.BaseRequest;

public class GetUserProfileReq  extends BaseRequest {
}
