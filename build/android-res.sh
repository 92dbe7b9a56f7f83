#!/usr/bin/env bash
# Android part of the Maven build: puts the unpacked AARs' classes on the class path, runs Debian's
# aapt over the app's res/ and the AARs' res/ to make R and the resource apk, and writes the
# test_config.properties through which Robolectric finds the manifest, that apk and the assets.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$target/classes" "$target/aar-test-classes/com/android/tools" "$target/generated-sources/r"

res_args=(-S "$base/src/main/res")
packages=()
while IFS= read -r aar; do
  dir=${aar%.aar}
  mkdir -p "$dir" && (cd "$dir" && unzip -qo "$aar" classes.jar AndroidManifest.xml 'res/*' 2>/dev/null || true)
  jar=$dir/classes.jar
  case "$dir" in
    "$aars"/androidx/test/*) out=$target/aar-test-classes ;;
    *) out=$target/classes ;;
  esac
  (cd "$out" && unzip -qo "$jar")
  if [ -d "$dir/res" ] && [ "$out" = "$target/classes" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done < <(find "$aars" -name '*.aar' | sort)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -A "$base/src/main/assets" "${res_args[@]}" \
  -I "$framework" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# The app keeps its own Manifest.java in src/main/java.
rm -f "$target/generated-sources/r/com/telvoto/recycler/Manifest.java"

cat > "$target/aar-test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.telvoto.recycler
PROPS
