#!/usr/bin/env bash
# Android's build, as far as this app needs it: unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class path (target/classes), makes R for the app and each library with Debian's
# aapt, and writes the resources apk and the config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
pkgs=com.level1studios.meetus:com.github.appintro
libs=()
for file in "$t"/aars/*.aar; do
  aar=${file%.aar}/
  rm -rf "$aar" && unzip -qo "$file" -d "$aar"
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$t/classes"
  done
  if [ -d "$aar/res" ]; then
    # aapt v1 reads these only after three rewrites of the unpacked copies.
    find "$aar/res" -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
      -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" \(name="android:\)#<attr \1#g' -e 's#"@id/#"@+id/#g' {} +
    libs+=(-S "$aar/res")
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  fi
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${libs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/res.apk" \
  --extra-packages "$pkgs"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/res.apk
android_custom_package=telsalin.ameet.app
PROPS
