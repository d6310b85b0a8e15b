// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: sign-in, registration and password reset (the app's
// LoginApiService), against the users registered with the server.
package com.fensanix.stubs.server

/**
 * - `POST /oauth2/token` (form `grant_type=password`, `client_id`, `client_secret`, `username`,
 *   `password`): tokens for a registered user, as the app's LoginApiResponse reads them; a 400
 *   problem for a wrong email or password or another grant type.
 * - `POST /users` (form `client_id`, `client_secret`, `email`, `password`, `password_confirm`):
 *   registers the user (201); a 422 problem for an invalid email or password, a 409 one for a
 *   taken email.
 * - `POST /users/password-reset` (form `client_id`, `client_secret`, `email`): accepted for any
 *   well-formed email, registered or not, so it tells no one which emails have accounts.
 *
 * Any client id is accepted (the app takes it from its config), but one must be sent.
 */
fun Routes.userRoutes(data: ServerData) {
    post("/oauth2/token") { request ->
        val form = request.clientForm()
        if (form["grant_type"] != "password") {
            throw ApiProblem(400, "Unsupported grant type", "Only the password grant is supported")
        }
        val user = data.users.authenticate(form.required("username"), form.required("password"))
            ?: throw ApiProblem(400, "Invalid grant", "Wrong email or password")
        val session = data.users.signIn(user, data.now().toInstant())
        ApiResult.ok(linkedMapOf(
            "access_token" to session.accessToken,
            "token_type" to "bearer",
            "expires_in" to UserRegistry.SESSION_SECONDS,
            "refresh_token" to session.refreshToken,
            "user_id" to user.id,
            "roles" to user.roles
        ))
    }
    post("/users") { request ->
        val form = request.clientForm()
        val password = form.required("password")
        if (password != form.required("password_confirm")) {
            throw ApiProblem(422, "Invalid password", "The passwords don't match")
        }
        data.users.register(form.required("email"), password)
        ApiResult.created(mapOf("success" to true))
    }
    post("/users/password-reset") { request ->
        val email = request.clientForm().required("email")
        if (!email.contains('@')) throw ApiProblem(422, "Invalid email", "'$email' is not an email address")
        ApiResult.ok(mapOf("success" to true))
    }
}

/** The user signed in on [request] (by its `access_token`), or a 401 problem, which signs the app's user out. */
fun ServerData.signedInUser(request: ApiRequest): UserRegistry.User = users.requireUser(request, now().toInstant())

private fun ApiRequest.clientForm(): Map<String, String> = form().also { it.required("client_id") }

private fun Map<String, String>.required(name: String): String =
    this[name]?.takeIf { it.isNotBlank() } ?: throw ApiProblem(400, "Bad request", "The form field '$name' is missing")
