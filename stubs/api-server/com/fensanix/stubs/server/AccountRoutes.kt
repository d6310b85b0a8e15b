// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: policies and their acceptance (the app's
// TermsApiService), the signed-in user's account (AccountApiService) and preferences
// (UserPreferenceApiService).
package com.fensanix.stubs.server

/**
 * Policies:
 * - `GET /policies`: `_links` with `self` and one titled link per policy.
 * - `GET /policies/{policy}`: `_links {self, current}`, `current` linking the current version.
 * - `GET /policies/{policy}/current`, `GET /policies/{policy}/versions/{version}`: a version as the
 *   app's TermsVersion reads it, `{version, text, _links {self}}`, `self` being the version's link.
 * - `POST /policies/{policy}/versions/{version}`: records that the version was accepted (201), by
 *   the signed-in user when an `access_token` is sent, else anonymously.
 *
 * Account (all signed in, by `access_token`):
 * - `GET /users/current`: the user's id, email, roles and accepted policy versions.
 * - `PATCH /users/current` (body `{username, password}`): changes the email (204); a 403 problem
 *   for a wrong password, 422 for a malformed email, 409 for an email another account has.
 * - `DELETE /users/current` (body `{password}`): deletes the account and ends its sessions (204);
 *   a 403 problem for a wrong password.
 *
 * Preferences, as the app's PreferenceApiResponse reads them (`preferences {id: bool}`,
 * `_embedded.preference[] {preferenceId, optin_optout, descriptionShort, descriptionLong}`):
 * - `GET /preferences`: the preferences offered when registering, with their defaults.
 * - `GET /users/current/preferences`: the signed-in user's values.
 * - `PATCH /users/current/preferences` (body `{id: bool|null}`): sets them (null: back to the
 *   default) and answers the new values; a 422 problem for an unknown id or a value that isn't a
 *   boolean.
 */
fun Routes.accountRoutes(data: ServerData) {
    get("/policies") { request ->
        val links = linkedMapOf<String, Any?>("self" to Hal.link(request.baseUrl + "/policies"))
        data.account.policies.forEach { links[it.id] = Hal.link(request.baseUrl + policyPath(it), title = it.title) }
        ApiResult.ok(Hal.resource(links = links))
    }
    get("/policies/{policy}") { request ->
        val policy = data.policyFor(request)
        ApiResult.ok(Hal.resource(links = linkedMapOf(
            "self" to Hal.link(request.baseUrl + policyPath(policy), title = policy.title),
            "current" to Hal.link(request.baseUrl + versionPath(policy, policy.current), title = policy.title)
        )))
    }
    get("/policies/{policy}/current") { request ->
        val policy = data.policyFor(request)
        ApiResult.ok(policy.current.toJson(policy, request))
    }
    get("/policies/{policy}/versions/{version}") { request ->
        val policy = data.policyFor(request)
        ApiResult.ok(data.versionFor(policy, request).toJson(policy, request))
    }
    post("/policies/{policy}/versions/{version}") { request ->
        val policy = data.policyFor(request)
        val version = data.versionFor(policy, request)
        // A token that is sent must be valid (else 401, which signs the app's user out); none
        // records an anonymous acceptance.
        val user = request.accessToken?.let { data.signedInUser(request) }
        val acceptance = AccountData.Acceptance(policy.id, version.version, user?.id, data.now().toInstant())
        data.account.acceptances += acceptance
        ApiResult.created(linkedMapOf(
            "policy" to policy.id,
            "version" to version.version,
            "user_id" to user?.id,
            "accepted_at" to acceptance.at.toString()
        ))
    }

    get("/users/current") { request ->
        val user = data.signedInUser(request)
        ApiResult.ok(Hal.resource(
            linkedMapOf(
                "id" to user.id,
                "email" to user.email,
                "roles" to user.roles,
                "accepted_policies" to data.account.acceptedBy(user.id)
            ),
            links = mapOf("self" to Hal.link(request.baseUrl + "/users/current"))
        ))
    }
    patch("/users/current") { request ->
        val user = data.signedInUser(request)
        val body = request.jsonObject()
        user.checkPassword(body["password"])
        val email = body["username"] as? String
            ?: throw ApiProblem(422, "Invalid email", "The new email address is missing")
        data.users.changeEmail(user, email)
        ApiResult.noContent()
    }
    delete("/users/current") { request ->
        val user = data.signedInUser(request)
        user.checkPassword(request.jsonObject()["password"])
        data.users.delete(user)
        data.account.forget(user.id)
        ApiResult.noContent()
    }

    get("/preferences") { request ->
        ApiResult.ok(data.account.preferencesJson(data.account.preferences.associate { it.id to it.default }, request, "/preferences"))
    }
    get("/users/current/preferences") { request ->
        val user = data.signedInUser(request)
        ApiResult.ok(data.account.preferencesJson(data.account.valuesOf(user.id), request, "/users/current/preferences"))
    }
    patch("/users/current/preferences") { request ->
        val user = data.signedInUser(request)
        val values = request.jsonObject().mapValues { (id, value) ->
            if (data.account.preference(id) == null) throw ApiProblem(422, "Unknown preference", "There is no preference '$id'")
            if (value != null && value !is Boolean) throw ApiProblem(422, "Invalid preference", "'$id' must be true, false or null")
            value as Boolean?
        }
        data.account.setValues(user.id, values)
        ApiResult.ok(data.account.preferencesJson(data.account.valuesOf(user.id), request, "/users/current/preferences"))
    }
}

private fun policyPath(policy: AccountData.Policy) = "/policies/${policy.id}"

private fun versionPath(policy: AccountData.Policy, version: AccountData.PolicyVersion) =
    "${policyPath(policy)}/versions/${version.version}"

private fun ServerData.policyFor(request: ApiRequest): AccountData.Policy =
    request.param("policy").let { id -> account.policy(id) ?: throw ApiProblem(404, "Not found", "No policy '$id'") }

private fun ServerData.versionFor(policy: AccountData.Policy, request: ApiRequest): AccountData.PolicyVersion =
    request.param("version").let { version ->
        policy.version(version) ?: throw ApiProblem(404, "Not found", "${policy.title} has no version '$version'")
    }

private fun AccountData.PolicyVersion.toJson(policy: AccountData.Policy, request: ApiRequest) = Hal.resource(
    linkedMapOf("version" to version, "text" to text),
    links = mapOf("self" to Hal.link(request.baseUrl + versionPath(policy, this), title = policy.title))
)

private fun AccountData.preferencesJson(values: Map<String, Boolean>, request: ApiRequest, path: String) = Hal.resource(
    linkedMapOf("preferences" to values),
    links = mapOf("self" to Hal.link(request.baseUrl + path)),
    embedded = mapOf("preference" to preferences.map {
        linkedMapOf(
            "preferenceId" to it.id,
            "optin_optout" to it.type,
            "descriptionShort" to it.name,
            "descriptionLong" to it.description
        )
    })
)

/** A 403 problem unless [password] is this user's password. */
private fun UserRegistry.User.checkPassword(password: Any?) {
    if (password != this.password) throw ApiProblem(403, "Wrong password", "The password is not correct")
}
