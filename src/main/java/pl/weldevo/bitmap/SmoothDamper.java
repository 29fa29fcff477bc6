/*
 * Eases a value toward a target like a critically damped spring with a speed cap. Velocity is kept
 * in one static field shared by every call.
 */
package pl.weldevo.bitmap;

public class SmoothDamper {

	// Velocity carried over between calls
	private static float velocity = 0.0f;
	
	public static float smoothDamp(float current, float target, float smoothTime, float maxVelocity, float timeDelta) {
		
		smoothTime = Math.max(0.0001f, smoothTime);
		float omega = 2.0f / smoothTime;
		
		float x = omega * timeDelta;
		// Polynomial approximation of exp(-x). For omega 4 and timeDelta 0.1, x is 0.4 and exp is
		// about 0.670.
		float exp = 1.0f / (1.0f + x + 0.48f*x*x + 0.235f*x*x*x);
		float change = current - target;
		float originalTo = target;
		
		float maxChange = maxVelocity * smoothTime;
		change = Math.min(Math.max(change, -maxChange), maxChange);
		target = current - change;
		
		float temp = (velocity + omega*change) * timeDelta;
		velocity = (velocity - omega*temp) * exp;
	
		float output = target + (change + temp) * exp;
		
		// Prevent overshooting the target
		if (((originalTo - current) > 0.0f) == (output > originalTo)) {
			output = originalTo;
			velocity = (output - originalTo) / timeDelta;
		}
		
		return output;
	}
}
