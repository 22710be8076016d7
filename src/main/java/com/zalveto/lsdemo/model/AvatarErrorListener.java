/*
 * Error listener for avatar lookups whose back() is empty, so it adds no handling of its own for a
 * failed request.
 */
package com.zalveto.lsdemo.model;

import com.zalveto.lsdemo.net.BaseErrorListener;

class AvatarErrorListener extends BaseErrorListener {
	final AvatarLoader owner;

	AvatarErrorListener(AvatarLoader owner) {
		this.owner = owner;
	}

	@Override
	protected void back() {
	}
}
