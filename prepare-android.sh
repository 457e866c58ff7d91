#!/usr/bin/env bash
# Android part of the Maven build, run by exec-maven-plugin in generate-sources.
# Needs the Debian packages aapt, android-framework-res and unzip, and the JDK's keytool.
#  1. unpack every AAR that maven-dependency-plugin copied to target/aars and unzip its
#     classes.jar into target/classes (main compile and test run class path); the androidx.test
#     AARs in target/test-aars go into target/test-classes instead;
#  2. run aapt over src/main/res plus every AAR's res/: R.java for the app and each library
#     package, and the compiled resources target/resources.ap_;
#  3. write com/android/tools/test_config.properties, which points Robolectric at them;
#  4. make the stand-in server's self-signed certificate and the trust store that holds it.
set -euo pipefail
base=$(cd "${1:-.}" && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
app_package=$(manifest_package "$base/src/main/AndroidManifest.xml")

res_args=(-S "$base/src/main/res")   # first -S wins: app resources override libraries
packages=()
mkdir -p "$target/classes" "$target/test-classes"
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  unzip -q -o "$dir/classes.jar" -d "$target/classes"
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  packages+=("$(manifest_package "$dir/AndroidManifest.xml")")
done
for aar in "$target"/test-aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -q -o "$aar" classes.jar -d "$dir"
  unzip -q -o "$dir/classes.jar" -d "$target/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | grep -vx "$app_package" | sort -u | paste -sd: -)
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
PROPS

certs=$target/certs
if [ ! -f "$certs/truststore.p12" ]; then
  mkdir -p "$certs"
  rm -f "$certs"/*
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=app.scheme-portal.example" \
    -ext "SAN=dns:app.scheme-portal.example,dns:app.backend.example,dns:api.service.example,dns:app.service.example,dns:localhost" \
    -keystore "$certs/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit 2>/dev/null
  keytool -exportcert -alias stub -keystore "$certs/server.p12" -storetype PKCS12 -storepass changeit \
    -rfc -file "$certs/stub.crt" 2>/dev/null
  keytool -importcert -noprompt -alias stub -file "$certs/stub.crt" \
    -keystore "$certs/truststore.p12" -storetype PKCS12 -storepass changeit 2>/dev/null
fi
